/*
 * Paints popup menus. Unless the shadow property is "false", it makes them non-opaque and attaches
 * a PopupMenuHierarchyListener built from this UI. Opaque popups get the standard background.
 * Non-opaque popups get their background colour filled only inside the border insets, which leaves
 * the border strip unpainted.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPopupMenuUI;

public class AlloyPopupMenuUI extends BasicPopupMenuUI
{
	/**
	 * Read once when the class loads, so changing the property afterwards does not affect popups
	 * created later.
	 */
	protected static boolean popupShadowEnabled = !AlloyConfig.isPropertyEqual("alloy.isPopupShadowEffectEnabled", "false");
	private boolean shadowActive = false;
	private HierarchyListener hierarchyListener;
	/**
	 * Reused for every border-insets lookup during painting, so update allocates no new Insets.
	 */
	private final Insets scratchInsets = new Insets(0, 0, 0, 0);


	public static ComponentUI createUI(JComponent x)
	{
		return new AlloyPopupMenuUI();
	}

	public void update(Graphics g, JComponent c)
	{
		boolean legacyFlag = AlloyColorScheme.legacyFlag;

		if (c.isOpaque())
		{
			// render default background
			super.update(g, c);

			if (!legacyFlag) return;
		}

		// non-opaque popups fill only the area inside the border
		Insets insets = AlloyPaintUtils.getBorderInsets(c, scratchInsets);
		int xx = insets.left;
		int yy = insets.top;
		int ww = c.getWidth() - (insets.left + insets.right);
		int hh = c.getHeight() - (insets.top + insets.bottom);
		Color color = c.getBackground();

		g.setColor(color);
		g.fillRect(xx, yy, ww, hh);
	}


	public void installUI(JComponent c)
	{
		super.installUI(c);

		if (popupShadowEnabled) c.setOpaque(false);
	}

	public void installListeners()
	{
		super.installListeners();

		if (popupShadowEnabled)
		{
			hierarchyListener = new PopupMenuHierarchyListener(this);
			// Registered only when the shadow is enabled; installUI has already made the popup
			// non-opaque in that case.
			popupMenu.addHierarchyListener(hierarchyListener);
		}
	}

	public void uninstallListeners()
	{
		super.uninstallListeners();

		popupMenu.removeHierarchyListener(hierarchyListener);
	}

	// gives the popup menu's listeners access to the protected popupMenu field
	static JPopupMenu getPopupMenu(AlloyPopupMenuUI ui)
	{
		return ui.popupMenu;
	}
}
