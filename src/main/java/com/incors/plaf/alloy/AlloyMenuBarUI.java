/*
 * Paints a menu bar's background before the standard painting. For an opaque bar it resolves the
 * background colour, taking the enabled or disabled variant of an AlloyColor. It then either lets
 * a BackgroundPainter paint a horizontal gradient over the whole bar or fills the bar flat, and
 * finally delegates to paint.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuBarUI;

import com.incors.plaf.AlloyColor;
import com.incors.plaf.BackgroundPainter;

public class AlloyMenuBarUI extends BasicMenuBarUI
{
	public static ComponentUI createUI(JComponent x)
	{
		return new AlloyMenuBarUI();
	}

	public void update(Graphics g, JComponent c)
	{
		boolean legacyFlag = AlloyColorScheme.legacyFlag;

		// fill background manually
		if (c.isOpaque())
		{
			Color color = c.getBackground();
			if (color != null)
			{
				if (color instanceof AlloyColor)
				{
					AlloyColor alloyColor = (AlloyColor)color;
					if (c.isEnabled())
					{
						color = alloyColor.getEnabledColor();
						if (legacyFlag) color = alloyColor.getDisabledColor();
					}
					else
						color = alloyColor.getDisabledColor();
				}

				// Painter colours are only used off Java 1.3; on 1.3 the same object serves as a
				// plain fill colour in the else branch.
				if (color instanceof BackgroundPainter && !AlloyPaintUtils.isJava13())
				{
					((BackgroundPainter)color).paintHorizontal(g, 0, 0, c.getWidth(), c.getHeight());
					if (legacyFlag)
					{
						g.setColor(color);
						g.fillRect(0, 0, c.getWidth(), c.getHeight());
					}
				}
				else
				{
					g.setColor(color);
					g.fillRect(0, 0, c.getWidth(), c.getHeight());
				}
			}
		}

		paint(g, c);
	}
}
