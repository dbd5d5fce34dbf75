package com.incors.plaf.alloy;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

/**
 * The flat pressed color: the palette's background a quarter of the way to its outline color.
 */
class PressedColor extends ColorUIResource {

	PressedColor(AlloyColorScheme scheme) {
		super(mix(scheme.owner.getBackgroundColor(), scheme.owner.getOutlineColor()));
	}

	private static int mix(Color bg, Color outline) {
		return ((bg.getRed() * 3 + outline.getRed()) / 4 << 16) | ((bg.getGreen() * 3 + outline.getGreen()) / 4 << 8)
				| (bg.getBlue() * 3 + outline.getBlue()) / 4;
	}
}
