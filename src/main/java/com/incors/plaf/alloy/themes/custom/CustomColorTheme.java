package com.incors.plaf.alloy.themes.custom;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.plaf.ColorUIResource;

import com.incors.plaf.alloy.AlloyPalette;

/**
 * A palette of eight colors, given in the order of DefaultAlloyTheme. The frame gradient runs from
 * the selection color to its light variant.
 */
public class CustomColorTheme implements AlloyPalette, Serializable {
	private final Color selectionLight;
	private final Color background;
	private final Color inactive;
	private final Color selection;
	private final Color outline;
	private final Color focus;
	private final Color rollover;
	private final Color rolloverLight;
	private ColorUIResource ownerColor;

	/**
	 * @param selectionLight light selection color
	 * @param background control background
	 * @param inactive disabled background
	 * @param selection selection color
	 * @param outline outline color
	 * @param focus focus color
	 * @param rollover rollover color
	 * @param rolloverLight light rollover color
	 */
	public CustomColorTheme(Color selectionLight, Color background, Color inactive, Color selection,
			Color outline, Color focus, Color rollover, Color rolloverLight) {
		this.selectionLight = selectionLight;
		this.background = background;
		this.inactive = inactive;
		this.selection = selection;
		this.outline = outline;
		this.focus = focus;
		this.rollover = rollover;
		this.rolloverLight = rolloverLight;
	}

	public Color getSelectionLightColor() {
		return selectionLight;
	}

	public Color getBackgroundColor() {
		return background;
	}

	public Color getInactiveColor() {
		return inactive;
	}

	public Color getSelectionColor() {
		return selection;
	}

	public Color getOutlineColor() {
		return outline;
	}

	public Color getFocusColor() {
		return focus;
	}

	public Color getRolloverColor() {
		return rollover;
	}

	public Color getRolloverLightColor() {
		return rolloverLight;
	}

	public Color getFrameStartColor() {
		return selection;
	}

	public Color getFrameEndColor() {
		return selectionLight;
	}

	public ColorUIResource getOwnerColor() {
		if ( ownerColor == null )
			ownerColor = new ColorUIResource(background);
		return ownerColor;
	}
}
