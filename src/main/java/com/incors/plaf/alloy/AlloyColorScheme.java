/*
 * Hands out a theme's colors as ColorUIResource objects, creating each one on its first request
 * and returning that same instance on every later call. Most derived colors are objects built with
 * a reference back to this scheme, so they can reach the scheme and, through owner, the palette.
 * Several getters are aliases that return another getter's object. The window-button gradients use
 * fixed start and end colors.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.plaf.ColorUIResource;
import com.incors.plaf.GradientColor;

public class AlloyColorScheme implements ColorTheme, Serializable {
	/**
	 * Palette this scheme belongs to; it supplies the frame gradient's end points and the owner
	 * color.
	 */
	protected final AlloyPalette owner;

	private ColorUIResource baseColor;
	private ColorUIResource hoverColor;
	private ColorUIResource pressedColor;
	private ColorUIResource disabledColor;
	private ColorUIResource selectedColor;
	private ColorUIResource highlightColor;
	private ColorUIResource shadowColor;
	private ColorUIResource borderColor;
	private ColorUIResource focusColor;

	private ColorUIResource frameGradient;
	private ColorUIResource closeGradient;
	private ColorUIResource maximizeGradient;

	public AlloyColorScheme( AlloyPalette owner ) {
		this.owner = owner;
	}

	public ColorUIResource getBaseColor() {
		if ( baseColor == null )
			baseColor = new DefaultBaseColor(this);
		return baseColor;
	}

	public ColorUIResource getDefaultColor() {
		return getBaseColor();
	}

	public ColorUIResource getPrimaryColor() {
		return getBaseColor();
	}

	public ColorUIResource getPressedColor() {
		if ( pressedColor == null )
			pressedColor = new PressedColor(this);
		return pressedColor;
	}

	public ColorUIResource getDisabledColor() {
		if ( disabledColor == null )
			disabledColor = new DisabledColor(this);
		return disabledColor;
	}

	public ColorUIResource getHoverColor() {
		if ( hoverColor == null )
			hoverColor = new HoverColor(this);
		return hoverColor;
	}

	public ColorUIResource getSelectedColor() {
		if ( selectedColor == null )
			selectedColor = new SelectedColor(this);
		return selectedColor;
	}

	/**
	 * Highlight and shadow each get their own BevelColor instance, so these two getters never
	 * return the same object.
	 */
	public ColorUIResource getHighlightColor() {
		if ( highlightColor == null )
			highlightColor = new BevelColor(this);
		return highlightColor;
	}

	/**
	 * Reads the palette's start and end colors only on the first call; later calls return the
	 * cached gradient.
	 */
	public ColorUIResource getFrameGradient() {
		if ( frameGradient == null )
			frameGradient = new GradientColor(this, owner.getFrameStartColor(), owner.getFrameEndColor());
		return frameGradient;
	}

	public ColorUIResource getFrameColor() {
		return getFrameGradient();
	}

	public ColorUIResource getFrameBorderColor() {
		return getFrameGradient();
	}

	public ColorUIResource getCloseGradient() {
		if ( closeGradient == null )
			closeGradient = new GradientColor(this, new Color(224, 82, 72), new Color(246, 170, 165));
		return closeGradient;
	}

	public ColorUIResource getMaximizeGradient() {
		if ( maximizeGradient == null )
			maximizeGradient = new GradientColor(this, new Color(250, 214, 76), new Color(246, 232, 176));
		return maximizeGradient;
	}

	public ColorUIResource getShadowColor() {
		if ( shadowColor == null )
			shadowColor = new BevelColor(this);
		return shadowColor;
	}

	/**
	 * Not cached here: each call asks the palette again.
	 */
	public ColorUIResource getOwnerColor() {
		return owner.getOwnerColor();
	}

	public ColorUIResource getFocusColor() {
		if ( focusColor == null )
			focusColor = new FocusColor(this);
		return focusColor;
	}

	public ColorUIResource getFocusBorderColor() {
		return getFocusColor();
	}

	public ColorUIResource getFocusAltColor() {
		return getFocusColor();
	}

	public ColorUIResource getBorderColor() {
		if ( borderColor == null )
			borderColor = new BorderColor(this);
		return borderColor;
	}

	/**
	 * Shared switch read by ColorKey, CornerPainter, TileRaster and TitlePaneMouseListener. While
	 * it is true, their switches and early returns fall through to later steps instead of
	 * stopping.
	 */
	public static boolean legacyFlag = false;
}
