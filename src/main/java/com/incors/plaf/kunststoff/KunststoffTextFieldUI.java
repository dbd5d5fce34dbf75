/*
 * Paints a text field's background, then overlays the reflection gradient on its top half and the
 * shadow gradient on its bottom half. Both bands are sized from the whole field, not from its
 * visible part.
 */
package com.incors.plaf.kunststoff;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextFieldUI;

public class KunststoffTextFieldUI extends BasicTextFieldUI
{
    protected JComponent myComponent;

    /**
     * Leaves myComponent unset, but paintBackground reads its size, so working instances come from
     * createUI or the one-argument constructor.
     */
    public KunststoffTextFieldUI()
    {
    }

    KunststoffTextFieldUI(JComponent component)
    {
        myComponent = component;
    }

    public static ComponentUI createUI(JComponent c)
    {
        return new KunststoffTextFieldUI(c);
    }

    protected void paintBackground(Graphics g)
    {
        super.paintBackground(g);

        ColorUIResource gradCol = KunststoffLookAndFeel.getTextComponentGradientColorReflection();
        if(gradCol != null)
           KunststoffUtilities.drawGradient(g, gradCol, KunststoffUtilities.getTranslucentColor(gradCol,0), new Rectangle(0,0,myComponent.getWidth(),myComponent.getHeight()/2),true);

        // For a 21-pixel-high field, both bands are 10 rows, at y=0 and y=10.
        gradCol = KunststoffLookAndFeel.getTextComponentGradientColorShadow();
        if(gradCol != null)
           KunststoffUtilities.drawGradient(g, KunststoffUtilities.getTranslucentColor(gradCol,0), gradCol, new Rectangle(0,myComponent.getHeight()/2,myComponent.getWidth(),myComponent.getHeight()/2),true);
    }

}
