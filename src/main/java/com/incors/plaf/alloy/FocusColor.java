package com.incors.plaf.alloy;

import javax.swing.plaf.ColorUIResource;

/**
 * The focus color of the palette.
 */
class FocusColor extends ColorUIResource {

	FocusColor(AlloyColorScheme scheme) {
		super(scheme.owner.getFocusColor());
	}
}
