/*
 * Paints toggle buttons with the Metal look, then overlays reflection and shadow gradients on
 * opaque buttons only. A button inside a JToolBar takes its gradient geometry from the toolbar,
 * shifted by its own location, so the bands of neighbouring buttons line up into one toolbar-wide
 * gradient. Elsewhere the gradient spans the button itself.
 */
package com.incors.plaf.kunststoff;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToggleButtonUI;

public class KunststoffToggleButtonUI extends MetalToggleButtonUI
{
    /**
     * One shared instance serves every toggle button, so the class keeps no per-component state.
     */
    private static final KunststoffToggleButtonUI buttonUI = new KunststoffToggleButtonUI();

    public KunststoffToggleButtonUI()
    {
        super();
    }

    public static ComponentUI createUI(JComponent b)
    {
        return buttonUI;
    }

    public void paint(Graphics g, JComponent c)
    {
        super.paint(g,c);

        // Non-opaque buttons keep only the Metal painting.
        if(!c.isOpaque()) return;

        Component parent = c.getParent();

        if(parent instanceof JToolBar)
        {
            int orientation = ((JToolBar)parent).getOrientation();

            Point loc = c.getLocation();

            ColorUIResource reflection = KunststoffLookAndFeel.getComponentGradientColorReflection();
            ColorUIResource shadow = KunststoffLookAndFeel.getComponentGradientColorShadow();

            if(orientation == JToolBar.HORIZONTAL)
            {
                // Rectangles are in button coordinates. With a 30-pixel toolbar and the button at
                // y=3, the reflection band starts at y=-3 and is 15 rows tall, and the shadow band
                // starts at y=12.
                if(reflection!=null)
                   KunststoffUtilities.drawGradient(g, reflection, KunststoffUtilities.getTranslucentColor(reflection, 0),  new Rectangle(0,-loc.y,parent.getWidth(),parent.getHeight()/2),true);

                if(shadow!=null)
                   KunststoffUtilities.drawGradient(g, KunststoffUtilities.getTranslucentColor(shadow, 0), shadow,  new Rectangle(0,parent.getHeight()/2-loc.y,parent.getWidth(),parent.getHeight()/2),true);
            } else
            {
                // In a vertical toolbar the split is left/right by the toolbar's width, offset by
                // the button's x, and the last argument is false instead of true.
                if(reflection!=null)
                   KunststoffUtilities.drawGradient(g, reflection, KunststoffUtilities.getTranslucentColor(reflection, 0), new Rectangle(-loc.x,0,parent.getWidth()/2,parent.getHeight()),false);

                if(shadow!=null)
                   KunststoffUtilities.drawGradient(g, KunststoffUtilities.getTranslucentColor(shadow, 0), shadow, new Rectangle(parent.getWidth()/2-loc.x,0,parent.getWidth(),parent.getHeight()),false);
            }
        } else
        {
            ColorUIResource gradCol = KunststoffLookAndFeel.getComponentGradientColorReflection();
            if(gradCol!=null)
               KunststoffUtilities.drawGradient(g, gradCol, KunststoffUtilities.getTranslucentColor(gradCol, 0), new Rectangle(0,0,c.getWidth(),c.getHeight()/2),true);

            gradCol = KunststoffLookAndFeel.getComponentGradientColorShadow();
            if(gradCol!=null)
               KunststoffUtilities.drawGradient(g, KunststoffUtilities.getTranslucentColor(gradCol, 0), gradCol, new Rectangle(0,c.getHeight()/2,c.getWidth(),c.getHeight()/2),true);
        }
    }
}
