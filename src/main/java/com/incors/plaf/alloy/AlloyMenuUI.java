/*
 * Paints menu backgrounds so that an unselected menu sitting directly in a menu bar blends with
 * the bar, a selected menu gets the selection colour inside its border, and any other menu uses
 * its own background. The labeled fill block only chooses a colour and a rectangle. A shared step
 * then paints it through a BackgroundPainter or as a flat rectangle, and afterwards restores the
 * caller's Graphics colour.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuUI;

import com.incors.plaf.BackgroundPainter;

public class AlloyMenuUI extends BasicMenuUI
{
	private Color menuSelectionBackground;

	public AlloyMenuUI()
	{
		super();
	}

	public static ComponentUI createUI(JComponent x)
	{
		return new AlloyMenuUI();
	}

	public void installUI(JComponent c)
	{
		super.installUI(c);

		menuSelectionBackground = UIManager.getColor("Menu.selectionBackground");
	}

	public void uninstallUI(JComponent c)
	{
		super.uninstallUI(c);
	}

	protected void paintBackground(Graphics g, JMenuItem c, Color bgColor)
	{
		boolean legacyFlag = AlloyColorScheme.legacyFlag;

		if (!c.isOpaque()) return;

		Color oldColor = g.getColor();
		boolean selected = c.isSelected();
		Container parent = c.getParent();
		Color color;
		int xx;
		int yy;
		int ww;
		int hh;

		// Outside legacy mode each case leaves the block with break, so the first matching case
		// decides both the colour and the bounds.
		fill: {
			if (parent instanceof JMenuBar && !selected)
			{
				// top-level menus are filled with the menu bar's background
				color = parent.getBackground();
				xx = 0;
				// Starting at minus the menu's own y and using the bar's height aligns the fill
				// with the bar's gradient; e.g. a menu at y=2 in a 24-pixel bar paints from -2 to
				// 22.
				yy = -c.getY();
				ww = c.getWidth();
				hh = parent.getHeight();

				if (!legacyFlag) break fill;
			}

			if (selected)
			{
				color = selectionBackground;

				// fill only the area inside the border
				Insets insets = AlloyPaintUtils.getBorderInsets(c, null);
				xx = insets.left;
				yy = insets.top;
				ww = c.getWidth() - (insets.left + insets.right);
				hh = c.getHeight() - (insets.top + insets.bottom);

				if (!legacyFlag) break fill;
			}

			color = c.getBackground();
			xx = 0;
			yy = 0;
			ww = c.getWidth();
			hh = c.getHeight();
		}

		if (color instanceof BackgroundPainter)
		{
			BackgroundPainter painter = (BackgroundPainter)color;

			painter.paintHorizontal(g, xx, yy, ww, hh);

			if (legacyFlag)
			{
				g.setColor(color);
				g.fillRect(xx, yy, ww, hh);
			}
		}
		else
		{
			g.setColor(color);
			g.fillRect(xx, yy, ww, hh);
		}

		g.setColor(oldColor);
	}
}
