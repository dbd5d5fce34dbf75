/*
 * Checks ColorUtil through HSB brightness and exact ARGB values. prepare sets a colour that later
 * six-argument adjust calls use, so each group of checks calls prepare before it adjusts.
 */
package com.incors.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class ColorUtilTest {
	private static float[] hsb( Color c ) {
		return Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
	}

	/** The shades GradientColorTheme asks for: p0, p3, p5 darker, p1, p2 lighter, secondary1. */
	@Test
	public void themeShades() {
		Color primary = new Color(100, 140, 200);
		// Index 2 of the HSB array is brightness.
		float b = hsb(primary)[2];
		ColorUtil.prepare(primary.getRGB(), null);
		assertTrue(hsb(ColorUtil.adjust(primary, 0.0f, 0, 0, -0.2f, 0, -0.15f))[2] < b);
		assertTrue(hsb(ColorUtil.adjust(primary, 0.0f, 0, 0, 0, 0, -0.18f))[2] < b);
		assertTrue(hsb(ColorUtil.adjust(primary, 0.0f, 0, 0, -0.4f, 0, -0.3f))[2] < b);
		assertTrue(hsb(ColorUtil.adjust(primary, 0.0f, 0, 0, 0, 0, 0.15f))[2] > b);
		assertTrue(hsb(ColorUtil.adjust(primary, 0.0f, 0, 0, 0, 0, 0.18f))[2] > b);

		Color secondary = new Color(120, 60, 60);
		ColorUtil.prepare(secondary.getRGB(), null);
		// After prepare with the secondary colour, adjusting the primary gives the secondary's hue
		// and twice its brightness less 0.1: 120 / 255 ≈ 0.471, so about 0.841.
		float[] s1 = hsb(ColorUtil.adjust(primary, 0.0f, 1.0f, 0, 1.0f, -0.1f, 1.0f));
		assertEquals(hsb(secondary)[0], s1[0], 0.01f);
		assertEquals(hsb(secondary)[2] * 2 - 0.1f, s1[2], 0.01f);
	}

	@Test
	public void alphaDeriveAndBlend() {
		Color c = ColorUtil.adjust(new Color(10, 20, 30), 120);
		// 120 is 0x78 as alpha, and the RGB is 10, 20, 30 unchanged.
		assertEquals(0x780a141e, c.getRGB());
		// 40 is added to each channel and capped at 255: 240 + 40 gives 255.
		assertEquals(new Color(50, 255, 70), ColorUtil.derive(new Color(10, 240, 30), 40));
		// half-transparent white over black, opaque and clear sources
		assertEquals(0xff808080, ColorUtil.blend(0x80ffffff, 0xff000000));
		assertEquals(0xff123456, ColorUtil.blend(0xff123456, 0xffabcdef));
		assertEquals(0xffabcdef, ColorUtil.blend(0x00123456, 0xffabcdef));
	}
}
