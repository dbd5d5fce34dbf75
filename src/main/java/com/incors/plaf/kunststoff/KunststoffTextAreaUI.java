/*
 * Paints the text area's normal background, then overlays two optional gradients on the visible
 * editor area. Both colors are fetched from KunststoffLookAndFeel on every paint, so a changed
 * color shows at the next repaint.
 */
package com.incors.plaf.kunststoff;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;

public class KunststoffTextAreaUI extends BasicTextAreaUI
{
    protected JComponent myComponent;

    public KunststoffTextAreaUI(JComponent component)
    {
        myComponent = component;
    }

    public static ComponentUI createUI(JComponent c)
    {
        return new KunststoffTextAreaUI(c);
    }

    protected void paintBackground(Graphics g)
    {
        super.paintBackground(g);

        Rectangle visibleRect = getVisibleEditorRect();

        ColorUIResource gradCol = KunststoffLookAndFeel.getTextComponentGradientColorReflection();
        // A null color skips its half and leaves the plain background there.
        if(gradCol != null)
           KunststoffUtilities.drawGradient(g, gradCol, KunststoffUtilities.getTranslucentColor(gradCol,0), new Rectangle(visibleRect.x,visibleRect.y,visibleRect.width,visibleRect.height/2),true);

        // The lower band starts at the integer midpoint, so a visible height of 101 gives two
        // 50-row bands, the second starting at y+50.
        gradCol = KunststoffLookAndFeel.getTextComponentGradientColorShadow();
        if(gradCol != null)
           KunststoffUtilities.drawGradient(g, KunststoffUtilities.getTranslucentColor(gradCol,0), gradCol, new Rectangle(visibleRect.x,visibleRect.y+visibleRect.height/2,visibleRect.width,visibleRect.height/2),true);
    }
}
