package com.incors.plaf.alloy;

import java.awt.Color;

import com.incors.plaf.AlloyColor;

/**
 * Selections and progress: the paints of a GradientColorTheme on the palette's selection color,
 * with the scheme's disabled paint for disabled components.
 */
class SelectedColor extends AlloyColor {

	SelectedColor(AlloyColorScheme scheme) {
		this(new GradientColorTheme(scheme.owner.getSelectionColor(), scheme.owner.getSelectionLightColor()),
				((AlloyColor)scheme.getDisabledColor()).getDisabledColor());
	}

	private SelectedColor(GradientColorTheme theme, Color disabled) {
		super(theme.getMainPaint(), theme.getRaisedPaint(), theme.getPressedPaint(), disabled);
	}
}
