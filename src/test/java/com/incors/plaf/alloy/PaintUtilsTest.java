/*
 * Tests AlloyPaintUtils pixel by pixel. fillPatternRect is checked on a 30 x 20 image prefilled
 * with BG, so any pixel left untouched still reads BG. truncateText is checked with a FontMetrics
 * whose character widths are fixed.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PaintUtilsTest {
	/**
	 * This fill colour marks pixels that the painting did not touch.
	 */
	private static final int BG = 0xffff00ff;

	private static BufferedImage image() {
		BufferedImage img = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(new Color(BG));
		g.fillRect(0, 0, 30, 20);
		return img;
	}

	/** The 6x6 three-colour pattern, the highlight blended over the base by its alpha. */
	@Test
	public void fillPatternRectPaintsPattern() {
		BufferedImage img = image();
		AlloyPaintUtils.fillPatternRect(img.getGraphics(), new Color(100, 100, 100),
				new Color(255, 255, 255, 128), Color.black, 4, 2, 12, 6, false);
		// light is the half-transparent white blended over base 100: 100 + 155 x 128 / 255 is
		// about 178, which is 0xb2.
		int base = 0xff646464, light = 0xffb2b2b2, dark = 0xff000000;
		// Each row holds x, y and the expected colour. The pattern covers x 4 to 15 and y 2 to 7,
		// so (3, 2), (16, 2) and (4, 8) lie just outside it.
		int[][] expected = {
				{4, 2, light}, {5, 2, light}, {6, 2, base}, {4, 3, light}, {5, 3, base}, {6, 3, dark},
				{5, 4, dark}, {6, 4, dark}, {4, 4, base}, {7, 5, light}, {4, 5, base}, {9, 7, dark},
				{15, 7, dark}, {3, 2, BG}, {16, 2, BG}, {4, 8, BG}};
		for ( int i = 0; i < expected.length; i++ )
			assertEquals("pixel " + i, expected[i][2], img.getRGB(expected[i][0], expected[i][1]));
	}

	/** w = 20, h = 10 with the flag becomes 15 x 9, moved right by 2. */
	@Test
	public void patternSizing() {
		BufferedImage img = image();
		// With the flag the painted area runs over x 2 to 16 and y 0 to 8, and the checks below
		// probe each edge from both sides.
		AlloyPaintUtils.fillPatternRect(img.getGraphics(), Color.gray, Color.white, Color.black, 0, 0, 20, 10, true);
		assertEquals(BG, img.getRGB(1, 0));
		assertEquals(0xffffffff, img.getRGB(2, 0));
		assertEquals(0xff808080, img.getRGB(16, 0));
		assertEquals(BG, img.getRGB(17, 0));
		assertEquals(0xff808080, img.getRGB(2, 8));
		assertEquals(BG, img.getRGB(2, 9));
	}

	/** "..." is 9 px and other characters 7 px. */
	@Test
	public void truncateText() {
		// Only charWidth and stringWidth are overridden: a dot is 3 px, so "..." is 9, and every
		// other character is 7.
		FontMetrics fm = new FontMetrics(new Font("Dialog", Font.PLAIN, 12)) {
			public int charWidth( char ch ) {
				return ch == '.' ? 3 : 7;
			}

			public int stringWidth( String str ) {
				int w = 0;
				for ( int i = 0; i < str.length(); i++ )
					w += charWidth(str.charAt(i));
				return w;
			}
		};
		// "abcdefgh" is 56 px, over 30. "abc" at 21 plus 9 fits exactly, while "abcd..." would be
		// 37.
		assertEquals("abc...", AlloyPaintUtils.truncateText("abcdefgh", fm, 30));
		// 28 px fits within 30, so the text is returned whole.
		assertEquals("abcd", AlloyPaintUtils.truncateText("abcd", fm, 30));
		// A null text gives the empty string.
		assertEquals("", AlloyPaintUtils.truncateText(null, fm, 30));
	}
}
