/*
 * Stand-in for the IDE host's browser action (the host is not on any registry): a Swing action
 * that, when chosen, is handed the Browser window it was chosen in.
 */
package com.borland.primetime.ide;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;

public abstract class BrowserAction extends AbstractAction {

    public BrowserAction(String name) {
        super(name);
    }

    public abstract void actionPerformed(Browser browser);

    public void actionPerformed(ActionEvent e) {
        // a menu item's popup leads back to the menu that opened it, and so to the window
        Component c = (Component) e.getSource();
        while (c != null && !(c instanceof Browser))
            c = c instanceof JPopupMenu ? ((JPopupMenu) c).getInvoker() : c.getParent();
        actionPerformed((Browser) c);
    }
}
