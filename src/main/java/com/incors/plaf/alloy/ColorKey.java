/*
 * Hash key wrapping a color's packed ARGB value; setRgb lets one instance be reused for cache
 * lookups without allocating.
 */
package com.incors.plaf.alloy;

import java.awt.Color;

class ColorKey {
	protected int rgb;

	public ColorKey( Color color ) {
		if ( color != null ) {
			rgb = color.getRGB();
			if ( !AlloyColorScheme.legacyFlag ) return;
		}
		// Reached for a null color, and also for any color while legacyFlag is set.
		rgb = 0;
	}

	public void setRgb( int rgb ) {
		this.rgb = rgb;
	}

	public int hashCode() {
		return rgb;
	}

	public boolean equals( Object otherObject ) {
		return (otherObject instanceof ColorKey) && ((ColorKey)otherObject).rgb == rgb;
	}
}
