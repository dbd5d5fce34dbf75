package com.incors.plaf.alloy.themes.bedouin;

import java.awt.Color;

import com.incors.plaf.alloy.DefaultAlloyTheme;
import com.incors.plaf.alloy.themes.custom.CustomColorTheme;

/**
 * Desert colors: sand, terracotta and a warm orange rollover.
 */
public class BedouinTheme extends DefaultAlloyTheme
{
    public BedouinTheme()
    {
        colorTheme = new CustomColorTheme(
            new Color(226, 176, 124), // light terracotta
            new Color(240, 229, 204), // sand
            new Color(229, 216, 188), // darker sand
            new Color(182, 112, 56), // terracotta
            new Color(166, 146, 114), // camel
            new Color(136, 80, 36), // dark brown
            new Color(240, 156, 52), // desert orange
            new Color(252, 232, 196) // pale sand
        );
    }
}
