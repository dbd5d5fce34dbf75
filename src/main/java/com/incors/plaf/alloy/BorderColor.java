package com.incors.plaf.alloy;

import javax.swing.plaf.ColorUIResource;

/**
 * The border color: the palette's outline color.
 */
class BorderColor extends ColorUIResource {

	BorderColor(AlloyColorScheme scheme) {
		super(scheme.owner.getOutlineColor());
	}
}
