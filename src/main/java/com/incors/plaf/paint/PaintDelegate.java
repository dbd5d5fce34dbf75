package com.incors.plaf.paint;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Paints the three-colour pattern of AlloyPaintUtils into an area.
 */
public interface PaintDelegate {
	void paint( Graphics g, int x, int y, int w, int h, int mode, Color base, Color highlight, Color shadow );
}
