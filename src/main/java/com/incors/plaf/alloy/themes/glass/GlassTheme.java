package com.incors.plaf.alloy.themes.glass;

import java.awt.Color;

import com.incors.plaf.alloy.DefaultAlloyTheme;
import com.incors.plaf.alloy.themes.custom.CustomColorTheme;

/**
 * Clear cool colors: a faint cyan ground with teal selections.
 */
public class GlassTheme extends DefaultAlloyTheme
{
    public GlassTheme()
    {
        colorTheme = new CustomColorTheme(
            new Color(168, 220, 230), // light teal
            new Color(231, 241, 245), // faint cyan
            new Color(218, 230, 236), // darker cyan
            new Color(64, 166, 188), // teal
            new Color(144, 168, 184), // blue grey
            new Color(36, 116, 144), // dark teal
            new Color(116, 216, 252), // sky
            new Color(226, 246, 252) // ice
        );
    }
}
