package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

/**
 * A border of the look and feel. computeBorderInsets gives the insets of what the border paints,
 * the area the delegates fill inside it (AlloyPaintUtils.getBorderInsets); its own
 * getBorderInsets adds the margin of a button or text component for the layout. Borders are
 * shared and read their colours from UIManager when they paint.
 */
public abstract class AlloyBorder extends AbstractBorder implements UIResource
{
    public abstract Insets computeBorderInsets(JComponent c, Insets insets);

    public Insets getBorderInsets(Component c, Insets insets)
    {
        computeBorderInsets((JComponent) c, insets);
        Insets margin = null;
        if (c instanceof AbstractButton)
            margin = ((AbstractButton) c).getMargin();
        else if (c instanceof JTextComponent)
            margin = ((JTextComponent) c).getMargin();
        if (margin != null)
            AlloyPaintUtils.addInsets(insets, margin);
        return insets;
    }
}
