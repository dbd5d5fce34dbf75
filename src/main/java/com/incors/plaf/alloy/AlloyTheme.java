package com.incors.plaf.alloy;

/**
 * Supplies the background, color and font themes of the look and feel.
 */
public interface AlloyTheme {
    AlloyPalette getColorTheme();
    AlloyFontTheme getFontTheme();
    /**
     * Returned as a ColorTheme, unlike the AlloyPalette from getColorTheme.
     */
    ColorTheme getBackgroundTheme();
}
