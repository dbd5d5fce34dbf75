package com.incors.plaf.alloy;

import javax.swing.plaf.ColorUIResource;

/**
 * The rollover color of the palette, for the default button's ring.
 */
class HoverColor extends ColorUIResource {

	HoverColor(AlloyColorScheme scheme) {
		super(scheme.owner.getRolloverColor());
	}
}
