package com.incors.plaf.alloy;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * Button listener of AlloyButtonUI. It stores itself as the button's client property keyed by the
 * UI, where installListeners finds it to add it as hierarchy listener, and adds itself as ancestor
 * listener. A button moved into or out of a tool bar gets its rollover setting again; a default
 * button that stops showing stops pulsing.
 */
class AlloyButtonListener extends BasicButtonListener implements HierarchyListener, AncestorListener
{
    private final AlloyButtonUI ui;
    private final AbstractButton button;

    AlloyButtonListener(AlloyButtonUI ui, AbstractButton b)
    {
        super(b);
        this.ui = ui;
        this.button = b;
        b.putClientProperty(ui, this);
        b.addAncestorListener(this);
    }

    public void hierarchyChanged(HierarchyEvent e)
    {
        AlloyButtonUI.setRolloverEnabled(button);
    }

    public void ancestorRemoved(AncestorEvent e)
    {
        if (button instanceof JButton && AlloyButtonUI.checkPulsating(ui, (JButton) button)
                && !AlloyButtonUI.checkComponentShowing(ui, button))
            AlloyButtonUI.updatePulsating(ui, (JButton) button, false);
    }

    public void ancestorAdded(AncestorEvent e)
    {
    }

    public void ancestorMoved(AncestorEvent e)
    {
    }
}
