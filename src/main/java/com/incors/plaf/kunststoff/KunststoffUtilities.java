package com.incors.plaf.kunststoff;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;

import com.incors.util.ColorUtil;

/**
 * Gradient helpers for the Kunststoff delegates.
 */
public class KunststoffUtilities
{
    /**
     * Fills the rectangle with a gradient from one color to the other, top to bottom when vertical
     * is true, else left to right.
     */
    public static void drawGradient(Graphics g, Color from, Color to, Rectangle r, boolean vertical)
    {
        Graphics2D g2 = (Graphics2D)g;
        Paint oldPaint = g2.getPaint();
        if (vertical)
            g2.setPaint(new GradientPaint(r.x, r.y, from, r.x, r.y + r.height, to));
        else
            g2.setPaint(new GradientPaint(r.x, r.y, from, r.x + r.width, r.y, to));
        g2.fill(r);
        g2.setPaint(oldPaint);
    }

    /**
     * The same color with the given alpha, 0 (clear) to 255 (opaque).
     */
    public static Color getTranslucentColor(Color c, int alpha)
    {
        return ColorUtil.adjust(c, alpha);
    }
}
