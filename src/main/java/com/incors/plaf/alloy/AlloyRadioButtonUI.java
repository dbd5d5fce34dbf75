/*
 * One shared UI instance serves every radio button. While installed it switches rollover on for
 * each button, remembering the button's earlier setting in a weak map keyed by the button, and it
 * restores that setting on uninstall. Focus is drawn as a bevel frame around the text rectangle.
 * The preferred size is computed from the icon, text and gap, plus one pixel of width.
 */
package com.incors.plaf.alloy;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalRadioButtonUI;

public class AlloyRadioButtonUI extends MetalRadioButtonUI
{

	private static final AlloyRadioButtonUI sharedInstance = new AlloyRadioButtonUI();
	/**
	 * Weak keys let buttons that are garbage-collected without being uninstalled drop out of the
	 * map.
	 */
	private static final Map rolloverStates = new WeakHashMap();


	public static ComponentUI createUI(JComponent b)
	{
		return sharedInstance;
	}

	public void installDefaults(AbstractButton b)
	{
		super.installDefaults(b);

		rolloverStates.put(b, (b.isRolloverEnabled() ? Boolean.TRUE : Boolean.FALSE));
		b.setRolloverEnabled(true);
	}

	public void uninstallDefaults(AbstractButton b)
	{
		super.uninstallDefaults(b);

		Boolean value = (Boolean)rolloverStates.get(b);
		if (value != null)
		{
			b.setRolloverEnabled(value.booleanValue());
			// The identity check works because installDefaults stores only the Boolean.TRUE and
			// Boolean.FALSE constants. Clearing the model removes a rollover state that would
			// otherwise persist after rollover is switched back off.
			if (value == Boolean.FALSE && b.getModel().isRollover())
			{
				b.getModel().setRollover(false);
			}
			rolloverStates.remove(b);
		}
	}


	protected void paintFocus(Graphics g, Rectangle viewRect, Dimension size)
	{
		// The frame starts one pixel left of the text rectangle and is three pixels wider, so it
		// extends one pixel to the left and two to the right.
		AlloyPaintUtils.drawBevelFrame(
			g,
			getFocusColor(),
			viewRect.x - 1,
			viewRect.y,
			viewRect.width + 3,
			viewRect.height
		);
	}

	public Dimension getPreferredSize(JComponent c)
	{
		if (c.getComponentCount() > 0)
			return null;			// buttons holding child components are left to their layout
		AbstractButton b = (AbstractButton)c;
		Icon icon = b.getIcon();

		if (icon == null)
		{
			icon = getDefaultIcon();
		}

		int iconTextGap;
		if (AlloyPaintUtils.isJava13())
		{
			// Java 1.3 buttons have no getIconTextGap, so the UI's default gap is used instead.
			iconTextGap = defaultTextIconGap;
		}
		else
		{
			iconTextGap = b.getIconTextGap();
		}

		Dimension d = AlloyPaintUtils.computeContentSize(b, icon, b.getText(),
			iconTextGap,
			b.getHorizontalTextPosition(), b.getVerticalTextPosition(), AlloyPaintUtils.PREFERRED_SIZE);

		d.width++;

		return d;
	}
}
