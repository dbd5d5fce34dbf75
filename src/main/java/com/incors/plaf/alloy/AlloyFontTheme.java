/*
 * A theme's fonts, as FontUIResource values for six kinds of text, from controls to window titles.
 */
package com.incors.plaf.alloy;

import javax.swing.plaf.FontUIResource;

/**
 * The fonts of a theme.
 */
public interface AlloyFontTheme {
	FontUIResource getControlTextFont();
	FontUIResource getSystemTextFont();
	FontUIResource getMenuTextFont();
	FontUIResource getUserTextFont();
	FontUIResource getWindowTitleFont();
	FontUIResource getSubTextFont();
}
