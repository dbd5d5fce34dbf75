package com.incors.plaf;

import java.awt.Graphics;

/**
 * A background colour that paints itself. paint, paintHorizontal and paintHorizontalBackground
 * run the gradient from top to bottom (horizontal bars, button faces); paintVertical and
 * paintBackground run it from left to right (vertical bars).
 */
public interface BackgroundPainter {
	void paint( Graphics g, int x, int y, int w, int h );

	void paintHorizontal( Graphics g, int x, int y, int w, int h );

	void paintHorizontalBackground( Graphics g, int x, int y, int w, int h );

	void paintVertical( Graphics g, int x, int y, int w, int h );

	void paintBackground( Graphics g, int x, int y, int w, int h );
}
