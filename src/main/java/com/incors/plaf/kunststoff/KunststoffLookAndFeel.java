/*
 * Extends Metal under the name and ID "Kunststoff" and swaps in three delegates by class name. It
 * exposes four constant translucent colours through static getters that those delegates can paint
 * with. Plain components get a white reflection at alpha 96 over a black shadow at alpha 24. Text
 * components keep the same reflection but use a weaker shadow at alpha 16.
 */
package com.incors.plaf.kunststoff;

import java.awt.Color;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The Metal look and feel with text fields, text areas and toggle buttons that lay a translucent
 * reflection over their top half and a translucent shadow over their bottom half.
 */
public class KunststoffLookAndFeel extends MetalLookAndFeel
{
    /**
     * Alpha is on the 0 to 255 scale, so 96 is about 38% white and 24 about 9% black.
     */
    private static final ColorUIResource componentGradientColorReflection = new ColorUIResource(new Color(255, 255, 255, 96));
    private static final ColorUIResource componentGradientColorShadow = new ColorUIResource(new Color(0, 0, 0, 24));
    private static final ColorUIResource textComponentGradientColorReflection = new ColorUIResource(new Color(255, 255, 255, 96));
    private static final ColorUIResource textComponentGradientColorShadow = new ColorUIResource(new Color(0, 0, 0, 16));

    public String getName()
    {
        return "Kunststoff";
    }

    public String getID()
    {
        return "Kunststoff";
    }

    public String getDescription()
    {
        return "Kunststoff look and feel: Metal with reflection and shadow gradients";
    }

    protected void initClassDefaults(UIDefaults table)
    {
        // Metal's table is filled first, so the three puts below override only these entries and
        // every other delegate stays Metal's.
        super.initClassDefaults(table);
        table.put("TextFieldUI", "com.incors.plaf.kunststoff.KunststoffTextFieldUI");
        table.put("TextAreaUI", "com.incors.plaf.kunststoff.KunststoffTextAreaUI");
        table.put("ToggleButtonUI", "com.incors.plaf.kunststoff.KunststoffToggleButtonUI");
    }

    public static ColorUIResource getComponentGradientColorReflection()
    {
        return componentGradientColorReflection;
    }

    public static ColorUIResource getComponentGradientColorShadow()
    {
        return componentGradientColorShadow;
    }

    public static ColorUIResource getTextComponentGradientColorReflection()
    {
        return textComponentGradientColorReflection;
    }

    public static ColorUIResource getTextComponentGradientColorShadow()
    {
        return textComponentGradientColorShadow;
    }
}
