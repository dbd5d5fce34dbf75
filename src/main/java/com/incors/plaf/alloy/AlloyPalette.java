package com.incors.plaf.alloy;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

/**
 * The named colors of a theme. The scheme's colors (AlloyColorScheme) are derived from them.
 */
public interface AlloyPalette {
	/** Light variant of the selection color; the end of the frame gradient. */
	Color getSelectionLightColor();
	/** Background of controls and panels. */
	Color getBackgroundColor();
	/** Background of disabled controls. */
	Color getInactiveColor();
	/** Selection, progress and the start of the frame gradient. */
	Color getSelectionColor();
	/** Borders and outlines. */
	Color getOutlineColor();
	Color getFocusColor();
	Color getRolloverColor();
	/** Light variant of the rollover color, used for tool tips. */
	Color getRolloverLightColor();

	Color getFrameStartColor();
	Color getFrameEndColor();
	/** The palette's own color, the plain background of panels. */
	ColorUIResource getOwnerColor();
}
