/*
 * Keeps five shaded paints and a secondary colour in protected fields for subclasses to fill; the
 * constructor assigns nothing, so each getter returns null until a subclass sets the field it
 * reads.
 */
package com.incors.plaf;

import java.awt.Color;

/**
 * Holds the shaded paints that a subclass derives from the primary colour.
 */
public class BaseColorTheme {
	protected ShadedPaint mainPaint;
	protected ShadedPaint raisedPaint;
	protected ShadedPaint pressedPaint;
	protected ShadedPaint darkPaint;
	protected ShadedPaint secondaryPaint;
	protected Color secondaryColor;

	public BaseColorTheme( Color primary ) {
	}

	public ShadedPaint getMainPaint() {
		return mainPaint;
	}

	public ShadedPaint getRaisedPaint() {
		return raisedPaint;
	}

	public ShadedPaint getPressedPaint() {
		return pressedPaint;
	}

	public ShadedPaint getDarkPaint() {
		return darkPaint;
	}

	public ShadedPaint getSecondaryPaint() {
		return secondaryPaint;
	}
}
