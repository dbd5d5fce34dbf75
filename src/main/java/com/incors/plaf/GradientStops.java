package com.incors.plaf;

import java.awt.Color;

/**
 * The colours of a gradient and their places along it, as strictly increasing fractions from 0
 * to 1. Before the first and after the last fraction the end colours continue.
 */
public class GradientStops {
	final Color[] colors;
	final float[] fractions;

	public GradientStops( Color[] colors, float[] fractions ) {
		this.colors = colors;
		this.fractions = fractions;
	}
}
