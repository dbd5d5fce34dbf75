/*
 * Supplies fixed fonts from the logical Dialog family, each created on first request and cached in
 * its field, so later calls return the same object. Being FontUIResource, they count as
 * look-and-feel defaults that Swing replaces when a look and feel is installed, unlike fonts set
 * by an application.
 */
package com.incors.plaf.alloy;

import java.awt.Font;
import java.io.Serializable;

import javax.swing.plaf.FontUIResource;

public class DefaultAlloyFontTheme implements AlloyFontTheme, Serializable {
	private FontUIResource controlTextFont;
	private FontUIResource systemTextFont;
	private FontUIResource menuTextFont;
	private FontUIResource userTextFont;
	private FontUIResource windowTitleFont;
	private FontUIResource subTextFont;

	public javax.swing.plaf.FontUIResource getControlTextFont() {
		if ( controlTextFont == null )
			controlTextFont = new FontUIResource("Dialog", Font.PLAIN, 12);
		return controlTextFont;
	}

	public javax.swing.plaf.FontUIResource getSystemTextFont() {
		if ( systemTextFont == null )
			systemTextFont = new FontUIResource("Dialog", Font.PLAIN, 12);
		return systemTextFont;
	}

	/**
	 * Menu and window title fonts are the bold 12-point variants; the other getters return plain
	 * fonts.
	 */
	public javax.swing.plaf.FontUIResource getMenuTextFont() {
		if ( menuTextFont == null )
			menuTextFont = new FontUIResource("Dialog", Font.BOLD, 12);
		return menuTextFont;
	}

	public javax.swing.plaf.FontUIResource getUserTextFont() {
		if ( userTextFont == null )
			userTextFont = new FontUIResource("Dialog", Font.PLAIN, 12);
		return userTextFont;
	}

	public javax.swing.plaf.FontUIResource getWindowTitleFont() {
		if ( windowTitleFont == null )
			windowTitleFont = new FontUIResource("Dialog", Font.BOLD, 12);
		return windowTitleFont;
	}

	/**
	 * Smallest font of the set: plain Dialog at 10 points.
	 */
	public FontUIResource getSubTextFont() {
		if ( subTextFont == null )
			subTextFont = new FontUIResource("Dialog", Font.PLAIN, 10);
		return subTextFont;
	}
}
