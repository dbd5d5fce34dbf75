/*
 * Paints one ShadedPaint, with stops red at 0, green at 0.3 and blue at 1, into a 100x100 area at
 * (10,10) of a 120x120 image. Each test samples along its direction of travel and allows 8 per
 * channel.
 */
package com.incors.plaf;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** The stops of a ShadedPaint land at their fractions of the painted area. */
public class ShadedPaintTest {
	private final ShadedPaint paint = new ShadedPaint(Color.green, new GradientStops(
			new Color[]{Color.red, Color.green, Color.blue}, new float[]{0, 0.3f, 1}));

	private static void assertNear( Color expected, int rgb ) {
		Color c = new Color(rgb);
		assertEquals(expected.getRed(), c.getRed(), 8);
		assertEquals(expected.getGreen(), c.getGreen(), 8);
		assertEquals(expected.getBlue(), c.getBlue(), 8);
	}

	@Test
	public void paintRunsTopToBottom() {
		BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		paint.paint(g, 10, 10, 100, 100);
		// Row 40 is 30 px into the 100 px area, the 0.3 stop, so it reads green. Row 109 is the
		// last row painted and reads blue.
		assertNear(Color.red, img.getRGB(50, 10));
		assertNear(Color.green, img.getRGB(50, 40));
		assertNear(Color.blue, img.getRGB(50, 109));
		// Row 110 is just outside the area and keeps the blank image's opaque black, which shows
		// the paint stays inside its bounds.
		assertEquals(0xff000000, img.getRGB(50, 110));
	}

	@Test
	public void paintVerticalRunsLeftToRight() {
		BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		paint.paintVertical(g, 10, 10, 100, 100);
		// Same stops across x: column 40 is the 0.3 stop and column 110 lies outside.
		assertNear(Color.red, img.getRGB(10, 50));
		assertNear(Color.green, img.getRGB(40, 50));
		assertNear(Color.blue, img.getRGB(109, 50));
		assertEquals(0xff000000, img.getRGB(110, 50));
	}
}
