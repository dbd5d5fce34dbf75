/*
 * Tool tip delegate shared by every tool tip that draws the accelerator itself, in a font two
 * points smaller than the tip font. getAcceleratorString stores Metal's accelerator string and
 * hands Metal an empty one, so Metal neither draws it nor reserves room for it. paint and
 * getPreferredSize then use the stored string. The fonts and the stored string are fields of the
 * one shared instance, so they hold values from the most recent call.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToolTipUI;

/**
 * Draws the accelerator in a smaller font after the tip text.
 */
public class AlloyToolTipUI extends MetalToolTipUI
{
    // shared by all tool tips
    private static AlloyToolTipUI sharedInstance = new AlloyToolTipUI();

    private Font acceleratorFont;
    private String realAcceleratorString;
    private Font font;

    static public ComponentUI createUI(JComponent c)
    {
        return sharedInstance;
    }

    public void installUI(JComponent c)
    {
        super.installUI(c);
        updateFont(c.getFont());
    }

    public void paint(Graphics g, JComponent c)
    {
        super.paint(g, c);

        Font fontCurrent = c.getFont();
        // The accelerator font is derived again only when the component's font differs from the
        // one last used.
        if (!fontCurrent.equals(font))
            updateFont(fontCurrent);

        Toolkit toolkit = Toolkit.getDefaultToolkit();
        FontMetrics fontMetrics = toolkit.getFontMetrics(fontCurrent);
        String acceleratorText = getRealAcceleratorString();
        String tipText = ((JToolTip)c).getTipText();
        if (tipText == null)
        {
            tipText = "";
        }
        if(acceleratorText != null && acceleratorText.length() != 0)
        {
            g.setFont(acceleratorFont);
            g.setColor(Color.black);
            // The accelerator starts 12 pixels past the tip text's width in the component font, on
            // a baseline 2 pixels below the ascent. With a 60-pixel tip and an ascent of 11, it is
            // drawn at (72, 13).
            g.drawString(acceleratorText, 12 + fontMetrics.stringWidth(tipText), 2 + fontMetrics.getAscent());
        }
    }


    private void updateFont(Font f)
    {
        font = f;
        // The font is two points smaller, so a 12-point tip font gives a 10-point accelerator
        // font.
        acceleratorFont = font.deriveFont(font.getSize2D() - 2.0f);
    }

    public Dimension getPreferredSize(JComponent c)
    {
        Dimension dimension = super.getPreferredSize(c);

        String acceleratorText = getRealAcceleratorString();
        if (acceleratorText != null && !acceleratorText.equals(""))
        {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            FontMetrics fontMetrics = toolkit.getFontMetrics(acceleratorFont);
            // Widens the tip by the accelerator's width in the smaller font plus the same 12-pixel
            // gap that paint leaves.
            dimension.width += (fontMetrics.stringWidth(acceleratorText) + 12);
        }

        return dimension;
    }

    public String getAcceleratorString()
    {
        // Metal knows the tip only while it asks through this method, so the real string is kept.
        realAcceleratorString = super.getAcceleratorString();
        return "";
    }

    private String getRealAcceleratorString()
    {
        return realAcceleratorString;
    }
}
