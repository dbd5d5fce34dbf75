package com.incors.plaf;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A multi-stop gradient colour for button faces and bars: top to bottom for horizontal bars and
 * faces, left to right for vertical bars.
 */
public class ShadedPaint extends GradientColor implements BackgroundPainter {
	public ShadedPaint( Color base, GradientStops stops ) {
		super(base, stops);
	}

	public void paint( Graphics g, int x, int y, int w, int h ) {
		paintVerticalGradient(g, x, y, w, h);
	}

	public void paintHorizontal( Graphics g, int x, int y, int w, int h ) {
		paintVerticalGradient(g, x, y, w, h);
	}

	public void paintHorizontalBackground( Graphics g, int x, int y, int w, int h ) {
		paintVerticalGradient(g, x, y, w, h);
	}

	public void paintVertical( Graphics g, int x, int y, int w, int h ) {
		paintHorizontalGradient(g, x, y, w, h);
	}

	public void paintBackground( Graphics g, int x, int y, int w, int h ) {
		paintHorizontalGradient(g, x, y, w, h);
	}
}
