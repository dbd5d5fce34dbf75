package com.incors.plaf.alloy.themes.custom;

import java.awt.Color;

import com.incors.plaf.alloy.AlloyTheme;
import com.incors.plaf.alloy.DefaultAlloyTheme;

/**
 * Builds a theme from six colors. The two colors of the eight-color palette that are not given
 * are derived: the light selection color lies 40% of the way from the selection color to white,
 * the disabled background is the background 3% darker.
 */
public class CustomThemeFactory {

	public static AlloyTheme createTheme(Color selection, Color background, Color outline,
			Color focus, Color rollover, Color rolloverLight) {
		final CustomColorTheme palette = new CustomColorTheme(
				mix(selection, Color.white, 0.4f), background, mix(background, Color.black, 0.03f),
				selection, outline, focus, rollover, rolloverLight);
		return new DefaultAlloyTheme() {
			{
				colorTheme = palette;
			}
		};
	}

	private static Color mix(Color c, Color to, float f) {
		return new Color(Math.round(c.getRed() + (to.getRed() - c.getRed()) * f),
				Math.round(c.getGreen() + (to.getGreen() - c.getGreen()) * f),
				Math.round(c.getBlue() + (to.getBlue() - c.getBlue()) * f));
	}
}
