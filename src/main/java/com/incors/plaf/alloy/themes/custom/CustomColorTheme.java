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
	 * @param darkSteelLighter light selection color
	 * @param steelBlueLighter control background
	 * @param steelBlueLightest disabled background
	 * @param darkSteelBlue selection color
	 * @param blueGreyDark outline color
	 * @param darkSteelMedium focus color
	 * @param appleYellow rollover color
	 * @param vanillaXtraLight light rollover color
	 */
	public CustomColorTheme(Color darkSteelLighter, Color steelBlueLighter, Color steelBlueLightest,
			Color darkSteelBlue, Color blueGreyDark, Color darkSteelMedium, Color appleYellow,
			Color vanillaXtraLight) {
		selectionLight = darkSteelLighter;
		background = steelBlueLighter;
		inactive = steelBlueLightest;
		selection = darkSteelBlue;
		outline = blueGreyDark;
		focus = darkSteelMedium;
		rollover = appleYellow;
		rolloverLight = vanillaXtraLight;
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
