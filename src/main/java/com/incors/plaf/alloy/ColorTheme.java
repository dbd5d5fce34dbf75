/*
 * Declares the nineteen colours a background scheme supplies, all as ColorUIResources so that
 * Swing treats them as look and feel values it may replace.
 */
package com.incors.plaf.alloy;

import javax.swing.plaf.ColorUIResource;

/**
 * The colors of a theme's background scheme, as AlloyColorScheme provides them.
 */
public interface ColorTheme {
	/**
	 * AlloyLookAndFeel casts this to a StateColor.
	 */
	ColorUIResource getBaseColor();
	ColorUIResource getDefaultColor();
	ColorUIResource getPrimaryColor();
	ColorUIResource getPressedColor();
	/**
	 * AlloyLookAndFeel casts this one and getSelectedColor to AlloyColor.
	 */
	ColorUIResource getDisabledColor();
	ColorUIResource getHoverColor();
	ColorUIResource getSelectedColor();
	ColorUIResource getHighlightColor();
	ColorUIResource getFrameGradient();
	ColorUIResource getFrameColor();
	ColorUIResource getFrameBorderColor();
	ColorUIResource getCloseGradient();
	ColorUIResource getMaximizeGradient();
	ColorUIResource getShadowColor();
	ColorUIResource getOwnerColor();
	ColorUIResource getFocusColor();
	ColorUIResource getFocusBorderColor();
	ColorUIResource getFocusAltColor();
	ColorUIResource getBorderColor();
}
