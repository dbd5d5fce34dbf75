/*
 * Supplies color, background and font themes, building each on first request and reusing it
 * afterwards. The background theme is an AlloyColorScheme that wraps the color theme, so
 * getBackgroundTheme also builds the color theme if needed. A font theme given to the constructor
 * is kept; otherwise a DefaultAlloyFontTheme is created.
 */
package com.incors.plaf.alloy;

import java.awt.Color;

import com.incors.plaf.alloy.themes.custom.CustomColorTheme;

public class DefaultAlloyTheme implements AlloyTheme
{
    protected AlloyPalette colorTheme;
    protected ColorTheme backgroundTheme;
    protected AlloyFontTheme fontTheme;
	
    public DefaultAlloyTheme()
    {
	}

    public DefaultAlloyTheme(AlloyFontTheme fontTheme)
    {
        this.fontTheme=fontTheme;
    }

    public AlloyPalette getColorTheme()
    {
    	// Only a null field triggers the default eight-color palette, so a subclass that assigns
    	// colorTheme first keeps its own.
    	if (colorTheme == null)
        colorTheme = new CustomColorTheme(
            new Color(151, 182, 224), // DarkSteelLighter,
            new Color(241, 240, 227), // SteelBlueLighter,
            new Color(236, 234, 226), // SteelBlueLightest,
            new Color(90, 144, 218), // DarkSteelBlue
            new Color(164, 164, 158), // BlueGreyDark,
            new Color(96, 128, 172), // DarkSteelMedium
            new Color(255, 207, 49), // AppleYellow
            new Color(249, 224, 137) // VanillaXtraLight
        );
        return colorTheme;
	}
	
	public ColorTheme getBackgroundTheme()
	{
		if (backgroundTheme == null)
			backgroundTheme = new AlloyColorScheme(getColorTheme());
		return backgroundTheme;
	}

    public AlloyFontTheme getFontTheme() {
        if(fontTheme==null) fontTheme=new DefaultAlloyFontTheme();
        return fontTheme;
    }
}
