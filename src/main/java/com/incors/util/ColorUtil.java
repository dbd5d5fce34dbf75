package com.incors.util;

import java.awt.Color;

/**
 * Colour arithmetic for the corners, the pattern fill and the gradient themes.
 */
public class ColorUtil {
	/**
	 * HSB of the colour given to prepare; null until prepare is called.
	 */
	private static float[] reference;

	/**
	 * The same RGB at the given alpha.
	 */
	public static Color adjust( Color c, int alpha ) {
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
	}

	/**
	 * Makes rgb the reference colour of the six-float adjust. A non-null hsb receives its HSB
	 * values and is kept as the reference.
	 */
	public static void prepare( int rgb, float[] hsb ) {
		reference = Color.RGBtoHSB((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff, hsb);
	}

	/**
	 * Each pair (shift, amount) changes one HSB component of the prepared reference colour (of c
	 * while none is prepared), in the order hue, saturation, brightness: v' = clamp(v * (1 +
	 * amount) + shift) to 0..1; the hue, an angle, turns by amount + shift instead (1 is a full
	 * turn). The result keeps c's alpha. Example: amounts -0.2 and -0.15 for saturation and
	 * brightness give a darker shade, 0.15 for brightness a lighter one, and (0, 1, 0, 1, -0.1, 1)
	 * the reference's hue at twice its saturation and twice its brightness less 0.1.
	 */
	public static Color adjust( Color c, float hueShift, float hueAmount, float satShift, float satAmount,
	                            float briShift, float briAmount ) {
		float[] hsb = reference != null ? reference : Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
		float h = hsb[0] + hueAmount + hueShift;
		int rgb = Color.HSBtoRGB(h - (float)Math.floor(h), scale(hsb[1], satAmount, satShift),
		                         scale(hsb[2], briAmount, briShift));
		return new Color((c.getAlpha() << 24) | (rgb & 0xffffff), true);
	}

	private static float scale( float v, float amount, float shift ) {
		return Math.max(0, Math.min(1, v * (1 + amount) + shift));
	}

	/**
	 * A lighter shade: each RGB channel raised by amount, at most to 255, alpha kept.
	 */
	public static Color derive( Color c, int amount ) {
		return new Color(Math.min(255, c.getRed() + amount), Math.min(255, c.getGreen() + amount),
		                 Math.min(255, c.getBlue() + amount), c.getAlpha());
	}

	/**
	 * rgb composited over the opaque baseRgb by rgb's alpha; the result is opaque.
	 */
	public static int blend( int rgb, int baseRgb ) {
		int a = (rgb >>> 24) & 0xff;
		int result = 0xff000000;
		for ( int shift = 0; shift < 24; shift += 8 ) {
			int c = (((rgb >> shift) & 0xff) * a + ((baseRgb >> shift) & 0xff) * (255 - a) + 127) / 255;
			result |= c << shift;
		}
		return result;
	}
}
