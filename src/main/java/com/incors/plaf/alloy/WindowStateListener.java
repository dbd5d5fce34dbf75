package com.incors.plaf.alloy;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Repaints the decorated root pane, title and border, when its window is activated or
 * deactivated, since both paint in the colours of the window's state.
 */
class WindowStateListener extends WindowAdapter {
    private final AlloyRootPaneUI ui;

    WindowStateListener(AlloyRootPaneUI ui) {
        this.ui = ui;
    }

    public void windowActivated(WindowEvent e) {
        AlloyRootPaneUI.getRootPaneContainer(ui).getRootPane().repaint();
    }

    public void windowDeactivated(WindowEvent e) {
        AlloyRootPaneUI.getRootPaneContainer(ui).getRootPane().repaint();
    }
}
