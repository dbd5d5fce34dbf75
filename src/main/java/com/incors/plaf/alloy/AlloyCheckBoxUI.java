package com.incors.plaf.alloy;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalCheckBoxUI;

/**
 * UI delegate class for check boxes.
 */
public class AlloyCheckBoxUI extends MetalCheckBoxUI
{

    private static final AlloyCheckBoxUI sharedInstance = new AlloyCheckBoxUI();

    /**
     * Keep track of the button's rollover state so it can be enabled/disabled
     * as the button is installed/uninstalled.  Uses WeakHashMap to hold weak
     * references to the keys so this doesn't interfere with garbage collection
     * of buttons.
     */
    private static final Map rolloverStates = new WeakHashMap();


    public static ComponentUI createUI(JComponent b)
    {
        return sharedInstance;
    }

    public void installDefaults(AbstractButton b)
    {
        super.installDefaults(b);
        // Stored as the canonical Boolean.TRUE or Boolean.FALSE so the identity test in
        // uninstallDefaults matches.
        rolloverStates.put(b,
                           b.isRolloverEnabled()
                           ? Boolean.TRUE : Boolean.FALSE);
        // Rollover is forced on for every check box while this UI is installed.
        b.setRolloverEnabled(true);
    }

    public void uninstallDefaults(AbstractButton b)
    {
        super.uninstallDefaults(b);
        Boolean value = (Boolean) rolloverStates.get(b);
        if (value != null)
        {
            b.setRolloverEnabled(value.booleanValue());
            // Clears a rollover flag left set when rollover was off before install, so the box
            // does not stay highlighted.
            if (value == Boolean.FALSE && b.getModel().isRollover())
                b.getModel().setRollover(false);
            rolloverStates.remove(b);
        }
    }

    /*
     * Draws the focus indicator.
     */
    protected void paintFocus(Graphics g, Rectangle t, Dimension d)
    {
        // The frame starts 1 px left of the text and is 3 px wider: a text rectangle 40 wide gives
        // a frame 43 wide.
        AlloyPaintUtils.drawBevelFrame(g, getFocusColor(), t.x - 1, t.y, t.width + 3, t.height);
    }

    public Dimension getPreferredSize(JComponent c)
    {
        return super.getPreferredSize(c);
    }
}
