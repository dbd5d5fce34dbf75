package com.incors.plaf.alloy;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.AbstractButton;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * Button listener of AlloyToggleButtonUI. It stores itself as the button's client property keyed
 * by the UI being installed, where installListeners finds it to add it as hierarchy listener. A
 * toggle button moved into or out of a tool bar gets its rollover setting again.
 */
class ToggleButtonListener extends BasicButtonListener implements HierarchyListener, AncestorListener
{
    private final AbstractButton button;

    ToggleButtonListener(AbstractButton b)
    {
        super(b);
        this.button = b;
        // the button's UI is already set while it is installed
        b.putClientProperty(b.getUI(), this);
    }

    public void hierarchyChanged(HierarchyEvent e)
    {
        AlloyToggleButtonUI.setRolloverEnabled(button);
    }

    public void ancestorAdded(AncestorEvent e)
    {
    }

    public void ancestorRemoved(AncestorEvent e)
    {
    }

    public void ancestorMoved(AncestorEvent e)
    {
    }
}
