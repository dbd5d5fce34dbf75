package com.incors.plaf.alloy;

import javax.swing.plaf.ColorUIResource;

/**
 * The bevel color, used for both highlight and shadow: halfway between the palette's background
 * and outline colors.
 */
class BevelColor extends ColorUIResource {

	BevelColor(AlloyColorScheme scheme) {
		// the average of two RGB values, channel by channel
		super(((scheme.owner.getBackgroundColor().getRGB() >> 1) & 0x7f7f7f)
				+ ((scheme.owner.getOutlineColor().getRGB() >> 1) & 0x7f7f7f));
	}
}
