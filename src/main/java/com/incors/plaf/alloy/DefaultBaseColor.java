package com.incors.plaf.alloy;

import java.awt.Color;

import com.incors.plaf.AlloyColor;
import com.incors.plaf.StateColor;

/**
 * The face of buttons, toggle buttons and tool bars: the shaded paints of a GradientColorTheme
 * built on the palette's background, with the light selection color as its secondary. Normal is
 * the main paint, rollover the raised one, pressed the pressed one, selected the secondary one;
 * disabled is the scheme's disabled paint and disabled selected the dark paint.
 */
class DefaultBaseColor extends StateColor {

	DefaultBaseColor(AlloyColorScheme scheme) {
		this(new GradientColorTheme(scheme.owner.getBackgroundColor(), scheme.owner.getSelectionLightColor()),
				((AlloyColor)scheme.getDisabledColor()).getDisabledColor());
	}

	private DefaultBaseColor(GradientColorTheme theme, Color disabled) {
		super(theme.getMainPaint(), theme.getRaisedPaint(), theme.getPressedPaint(), theme.getSecondaryPaint(),
				disabled, theme.getDarkPaint());
	}
}
