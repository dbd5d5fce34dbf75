package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Filtered copies of a tool bar icon, one for each button state. The button and toggle button
 * delegates cache the results by the original icon. With the rollover icon effect an enabled icon
 * is muted and shows its full colours under the mouse; pressed states are darker, disabled ones
 * grey and faded.
 */
class IconEffects
{

    // pressed with the mouse still over the button (toggle: also selected under the mouse)
    static Icon createArmedIcon(Icon icon)
    {
        return filter(icon, 1.0f, -0.2f, 1.0f);
    }

    // pressed with the mouse outside (toggle: also selected)
    static Icon createPressedIcon(Icon icon)
    {
        return filter(icon, 1.0f, -0.1f, 1.0f);
    }

    static Icon createRolloverIcon(Icon icon)
    {
        return filter(icon, 1.0f, 0.1f, 1.0f);
    }

    static Icon createEnabledIcon(Icon icon)
    {
        return filter(icon, 0.4f, 0.0f, 1.0f);
    }

    // disabled, with the rollover icon effect
    static Icon createDisabledIcon(Icon icon)
    {
        return filter(icon, 0.0f, 0.2f, 0.5f);
    }

    // disabled and selected toggle button, with the rollover icon effect
    static Icon createDisabledSelectedIcon(Icon icon)
    {
        return filter(icon, 0.0f, -0.1f, 0.6f);
    }

    // disabled, without the rollover icon effect
    static Icon createPlainDisabledIcon(Icon icon)
    {
        return filter(icon, 0.0f, 0.3f, 0.8f);
    }

    /**
     * Paints the icon into an image and scales each pixel's saturation, shifts its brightness
     * (clamped to 0..1) and scales its alpha.
     */
    private static Icon filter(Icon icon, float saturation, float brightness, float alpha)
    {
        int w = icon.getIconWidth();
        int h = icon.getIconHeight();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();

        float[] hsb = new float[3];
        for (int y = 0; y < h; y++)
        {
            for (int x = 0; x < w; x++)
            {
                int argb = image.getRGB(x, y);
                int a = argb >>> 24;
                if (a == 0) continue;
                Color.RGBtoHSB((argb >> 16) & 0xff, (argb >> 8) & 0xff, argb & 0xff, hsb);
                float b = Math.max(0.0f, Math.min(1.0f, hsb[2] + brightness));
                int rgb = Color.HSBtoRGB(hsb[0], hsb[1] * saturation, b) & 0xffffff;
                image.setRGB(x, y, (Math.round(a * alpha) << 24) | rgb);
            }
        }
        return new ImageIcon(image);
    }
}
