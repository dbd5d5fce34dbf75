package com.incors.plaf;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

/**
 * A colour with a variant for each button state. Its own RGB is the normal colour's; each getter
 * returns the Color object it was given, so a painter stays a painter.
 */
public class AlloyColor extends ColorUIResource {
	private final Color normal;
	private final Color rollover;
	private final Color pressed;
	private final Color disabled;

	public AlloyColor( Color normal, Color rollover, Color pressed, Color disabled ) {
		super(normal);
		this.normal = normal;
		this.rollover = rollover;
		this.pressed = pressed;
		this.disabled = disabled;
	}

	public Color getNormalColor() {
		return normal;
	}

	/**
	 * The enabled colour is the normal one.
	 */
	public Color getEnabledColor() {
		return normal;
	}

	public Color getRolloverColor() {
		return rollover;
	}

	public Color getPressedColor() {
		return pressed;
	}

	public Color getDisabledColor() {
		return disabled;
	}
}
