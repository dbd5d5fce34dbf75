package com.incors.plaf.paint;

import java.awt.Color;
import java.awt.Graphics;

import com.incors.plaf.alloy.AlloyPaintUtils;

/**
 * Fills the area through AlloyPaintUtils.fillPatternRect; a nonzero mode is its flag (odd number
 * of cells along the longer axis).
 */
public class DefaultPaintDelegate implements PaintDelegate {
	public void paint( Graphics g, int x, int y, int w, int h, int mode, Color color, Color color1, Color color2 ) {
		AlloyPaintUtils.fillPatternRect(g, color, color1, color2, x, y, w, h, mode != 0);
	}
}
