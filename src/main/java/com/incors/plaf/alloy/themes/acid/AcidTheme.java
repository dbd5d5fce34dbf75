package com.incors.plaf.alloy.themes.acid;

import java.awt.Color;

import com.incors.plaf.alloy.DefaultAlloyTheme;
import com.incors.plaf.alloy.themes.custom.CustomColorTheme;

/**
 * Acid greens on a pale green-grey ground, with a yellow-green rollover.
 */
public class AcidTheme extends DefaultAlloyTheme
{
    public AcidTheme()
    {
        colorTheme = new CustomColorTheme(
            new Color(186, 228, 96), // light lime
            new Color(237, 242, 226), // pale green-grey
            new Color(226, 232, 212), // darker green-grey
            new Color(116, 186, 20), // acid green
            new Color(136, 148, 116), // olive grey
            new Color(66, 126, 16), // dark green
            new Color(226, 240, 30), // acid yellow
            new Color(244, 250, 186) // pale yellow
        );
    }
}
