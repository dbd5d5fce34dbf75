package com.incors.plaf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.Paint;

import javax.swing.plaf.ColorUIResource;

/**
 * A colour that paints a gradient through its stops. As a plain colour it is its base (the start
 * colour of a two-colour gradient).
 */
public class GradientColor extends ColorUIResource {
	private final GradientStops stops;

	/**
	 * A two-colour gradient from start to end; theme is the colour scheme that owns it.
	 */
	public GradientColor( Object theme, Color start, Color end ) {
		this(start, new GradientStops(new Color[]{start, end}, new float[]{0, 1}));
	}

	protected GradientColor( Color base, GradientStops stops ) {
		super(base);
		this.stops = stops;
	}

	/**
	 * Fills the area with the gradient running from top to bottom.
	 */
	public void paintVerticalGradient( Graphics g, int x, int y, int w, int h ) {
		fill(g, x, y, w, h, x, y + h);
	}

	/**
	 * Fills the area with the gradient running from left to right.
	 */
	public void paintHorizontalGradient( Graphics g, int x, int y, int w, int h ) {
		fill(g, x, y, w, h, x + w, y);
	}

	private void fill( Graphics g, int x, int y, int w, int h, int endX, int endY ) {
		if ( w <= 0 || h <= 0 ) return;
		if ( !(g instanceof Graphics2D) ) {
			g.setColor(this);
			g.fillRect(x, y, w, h);
			return;
		}
		Graphics2D g2 = (Graphics2D)g;
		Paint oldPaint = g2.getPaint();
		g2.setPaint(new LinearGradientPaint(x, y, endX, endY, stops.fractions, stops.colors));
		g2.fillRect(x, y, w, h);
		g2.setPaint(oldPaint);
	}
}
