/*
 * Draws small bevelled corner pieces of 3x3 or 2x2 pixels by blitting one of four prebuilt images
 * per base color. Each draw method shifts the anchor according to the corner and skips work
 * outside the clip. It then looks up the image set in a small LRU cache keyed by the color's ARGB
 * value and builds the set on a miss. Both draw methods are static synchronized, which is what
 * lets each reuse one mutable lookup key.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Map;

import com.incors.plaf.LruCache;
import com.incors.util.ColorUtil;

/**
 * Draws 3x3 and 2x2 corners from cached images.
 */
public class CornerPainter {
	/**
	 * Corner constants double as indexes into the arrays built below, ordered top-left,
	 * bottom-left, bottom-right, top-right; corner must be one of them.
	 */
	public static final int TOP_LEFT = 0;
	public static final int BOTTOM_LEFT = 1;
	public static final int BOTTOM_RIGHT = 2;
	public static final int TOP_RIGHT = 3;

	public static final Map imageCache = new LruCache(5);
	public static final Map smallImageCache = new LruCache(5);

	/**
	 * Lookup-only keys, overwritten with setRgb on each call. Cached entries get their own
	 * ColorKey, so later overwrites cannot change stored keys.
	 */
	private static final ColorKey cacheKey = new ColorKey(Color.black);
	private static final ColorKey smallCacheKey = new ColorKey(Color.black);

	public synchronized static void drawCorner( Graphics g, Color baseColor, int x, int y, int corner ) {
		boolean disabled = AlloyColorScheme.legacyFlag;
		// Without the flag, BOTTOM_LEFT moves y by -2, BOTTOM_RIGHT moves x and y by -2, and
		// TOP_RIGHT moves x by -2. With the flag the cases fall through, so TOP_LEFT ends at
		// x-4, y-4.
		switch ( corner ) {
			case TOP_LEFT:
				if ( !disabled ) break;
			case BOTTOM_LEFT:
				y -= 2;
				if ( !disabled ) break;
			case BOTTOM_RIGHT:
				x -= 2;
				y -= 2;
				if ( !disabled ) break;
			case TOP_RIGHT:
				x -= 2;
		}

		// Returns before any cache work when the 3x3 area misses the clip.
		if ( !g.hitClip(x, y, 3, 3) ) return;

		cacheKey.setRgb(baseColor.getRGB());
		Image[] images = (Image[])imageCache.get(cacheKey);

		if ( images == null ) {
			images = createCornerImages(baseColor);
			imageCache.put(new ColorKey(baseColor), images);
		}

		g.drawImage(images[corner], x, y, null);
	}

	/**
	 * Four tones come from ColorUtil.adjust with different amounts. Each 3x3 image colors seven
	 * pixels and leaves two opposite corner pixels transparent.
	 */
	private static Image[] createCornerImages( Color baseColor ) {
		Color topLeftLine = ColorUtil.adjust(baseColor, 120);
		Color bottomRightLine = ColorUtil.adjust(baseColor, 130);
		Color hllt = ColorUtil.adjust(baseColor, 200);
		Color sdrb = ColorUtil.adjust(baseColor, 30);

		// Top-left layout: topLeftLine at (1,0) and (0,1), bottomRightLine in the centre, hllt at
		// (2,0) and (0,2), and sdrb at (2,1) and (1,2). Pixels (0,0) and (2,2) stay clear.
		BufferedImage imageTL = createBlankImage(3);

		Graphics g = imageTL.getGraphics();
		g.setColor(topLeftLine);
		g.fillRect(1, 0, 1, 1);
		g.fillRect(0, 1, 1, 1);

		g.setColor(bottomRightLine);
		g.fillRect(1, 1, 1, 1);

		g.setColor(hllt);
		g.fillRect(2, 0, 1, 1);
		g.fillRect(0, 2, 1, 1);

		g.setColor(sdrb);
		g.fillRect(2, 1, 1, 1);
		g.fillRect(1, 2, 1, 1);


		// Bottom-left is the top-left layout flipped vertically, with y becoming 2 - y.
		BufferedImage imageBL = createBlankImage(3);


		g = imageBL.getGraphics();
		g.setColor(topLeftLine);
		g.fillRect(0, 1, 1, 1);
		g.fillRect(1, 2, 1, 1);

		g.setColor(bottomRightLine);
		g.fillRect(1, 1, 1, 1);

		g.setColor(hllt);
		g.fillRect(2, 2, 1, 1);
		g.fillRect(0, 0, 1, 1);

		g.setColor(sdrb);
		g.fillRect(1, 0, 1, 1);
		g.fillRect(2, 1, 1, 1);


		// Bottom-right is the top-left layout turned 180 degrees.
		BufferedImage imageBR = createBlankImage(3);

		g = imageBR.getGraphics();
		g.setColor(topLeftLine);
		g.fillRect(2, 1, 1, 1);
		g.fillRect(1, 2, 1, 1);

		g.setColor(bottomRightLine);
		g.fillRect(1, 1, 1, 1);

		g.setColor(hllt);
		g.fillRect(0, 2, 1, 1);
		g.fillRect(2, 0, 1, 1);

		g.setColor(sdrb);
		g.fillRect(0, 1, 1, 1);
		g.fillRect(1, 0, 1, 1);


		// Top-right is the top-left layout flipped horizontally.
		BufferedImage imageTR = createBlankImage(3);

		g = imageTR.getGraphics();
		g.setColor(topLeftLine);
		g.fillRect(1, 0, 1, 1);
		g.fillRect(2, 1, 1, 1);

		g.setColor(bottomRightLine);
		g.fillRect(1, 1, 1, 1);

		g.setColor(hllt);
		g.fillRect(0, 0, 1, 1);
		g.fillRect(2, 2, 1, 1);

		g.setColor(sdrb);
		g.fillRect(0, 1, 1, 1);
		g.fillRect(1, 2, 1, 1);

		return new Image[]{imageTL, imageBL, imageBR, imageTR};
	}

	/**
	 * Same flow as drawCorner, but for the 2x2 set with its own cache and key. Anchor shifts are 1
	 * instead of 2, so without the flag BOTTOM_RIGHT draws at x-1, y-1.
	 */
	public synchronized static void drawSmallCorner( Graphics g, Color baseColor, int x, int y, int corner ) {
		boolean disabled = AlloyColorScheme.legacyFlag;
		switch ( corner ) {
			case TOP_LEFT:
				if ( !disabled ) break;
			case BOTTOM_LEFT:
				y--;
				if ( !disabled ) break;
			case BOTTOM_RIGHT:
				x--;
				y--;
				if ( !disabled ) break;
			case TOP_RIGHT:
				x--;
		}

		if ( !g.hitClip(x, y, 2, 2) ) return;

		smallCacheKey.setRgb(baseColor.getRGB());
		Image[] images = (Image[])smallImageCache.get(smallCacheKey);

		if ( images == null ) {
			images = createSmallCornerImages(baseColor);
			smallImageCache.put(new ColorKey(baseColor), images);
		}

		g.drawImage(images[corner], x, y, null);
	}

	/**
	 * Every pixel of each 2x2 image is set: the outer corner pixel gets the corner tone, the inner
	 * diagonal pixel gets sdrb and the other two get hllt. The other three images use the same
	 * flips and turn as the 3x3 set.
	 */
	private static Image[] createSmallCornerImages( Color baseColor ) {
		Color hllt = ColorUtil.adjust(baseColor, 220);
		Color corner = ColorUtil.adjust(baseColor, 160);
		Color sdrb = ColorUtil.adjust(baseColor, 70);

		BufferedImage imageTL = createBlankImage(2);

		Graphics g = imageTL.getGraphics();
		g.setColor(hllt);
		g.fillRect(1, 0, 1, 1);
		g.fillRect(0, 1, 1, 1);

		g.setColor(corner);
		g.fillRect(0, 0, 1, 1);

		g.setColor(sdrb);
		g.fillRect(1, 1, 1, 1);


		BufferedImage imageBL = createBlankImage(2);

		g = imageBL.getGraphics();
		g.setColor(hllt);
		g.fillRect(0, 0, 1, 1);
		g.fillRect(1, 1, 1, 1);

		g.setColor(corner);
		g.fillRect(0, 1, 1, 1);

		g.setColor(sdrb);
		g.fillRect(1, 0, 1, 1);


		BufferedImage imageBR = createBlankImage(2);
		g = imageBR.getGraphics();
		g.setColor(hllt);
		g.fillRect(1, 0, 1, 1);
		g.fillRect(0, 1, 1, 1);

		g.setColor(corner);
		g.fillRect(1, 1, 1, 1);

		g.setColor(sdrb);
		g.fillRect(0, 0, 1, 1);


		BufferedImage imageTR = createBlankImage(2);
		g = imageTR.getGraphics();
		g.setColor(hllt);
		g.fillRect(0, 0, 1, 1);
		g.fillRect(1, 1, 1, 1);

		g.setColor(corner);
		g.fillRect(1, 0, 1, 1);

		g.setColor(sdrb);
		g.fillRect(0, 1, 1, 1);

		return new Image[]{imageTL, imageBL, imageBR, imageTR};
	}


	/**
	 * A new image of this type starts with every pixel zero, which is fully transparent; that is
	 * why unset corner pixels stay clear.
	 */
	private static BufferedImage createBlankImage( int size ) {
		return new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB_PRE);
	}
}
