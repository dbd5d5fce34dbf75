package com.incors.plaf.alloy;

import com.incors.plaf.AlloyColor;
import com.incors.plaf.ShadedPaint;

/**
 * Disabled controls: the main paint of a GradientColorTheme on the palette's inactive color, in
 * every state.
 */
class DisabledColor extends AlloyColor {

	DisabledColor(AlloyColorScheme scheme) {
		this(new GradientColorTheme(scheme.owner.getInactiveColor(), null).getMainPaint());
	}

	private DisabledColor(ShadedPaint paint) {
		super(paint, paint, paint, paint);
	}
}
