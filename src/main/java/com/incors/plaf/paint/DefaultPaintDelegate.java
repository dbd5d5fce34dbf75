package com.incors.plaf.paint;

import java.awt.Color;
import java.awt.Graphics;

import com.incors.plaf.alloy.AlloyPaintUtils;

/**
 * Fills the area through AlloyPaintUtils.fillPatternRect; a nonzero mode sets its oddCells (an
 * odd number of cells along the longer axis).
 */
public class DefaultPaintDelegate implements PaintDelegate {
	public void paint( Graphics g, int x, int y, int w, int h, int mode, Color base, Color highlight, Color shadow ) {
		AlloyPaintUtils.fillPatternRect(g, base, highlight, shadow, x, y, w, h, mode != 0);
	}
}
