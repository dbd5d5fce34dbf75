/*
 * With the popup shadow turned off in AlloyConfig before Alloy is installed, the popup painted by
 * MenuTest.popup must be opaque and have its dark frame on its very last column and row.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/** alloy.isPopupShadowEffectEnabled=false gives an opaque popup framed to its edge. */
public class MenuShadowOffTest
{
    @BeforeClass
    public static void setUp() throws Exception
    {
        // The setting goes in before the look and feel is installed.
        AlloyConfig.setProperty("alloy.isPopupShadowEffectEnabled", "false");
        UIManager.setLookAndFeel("soft.wes.feels.DefaultThemeAlloyLookAndFeel");
    }

    @Test
    public void noShadow() throws Exception
    {
        // Passing false makes popup assert that the popup is opaque.
        BufferedImage img = MenuTest.popup(false);
        int w = img.getWidth(), h = img.getHeight();
        assertEquals(UIManager.getColor("controlDkShadow").getRGB(), img.getRGB(w - 1, h / 2));
        assertEquals(UIManager.getColor("controlDkShadow").getRGB(), img.getRGB(w / 2, h - 1));
    }
}
