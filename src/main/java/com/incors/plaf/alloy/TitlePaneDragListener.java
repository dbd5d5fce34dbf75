package com.incors.plaf.alloy;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

/**
 * Mouse and motion listener of the title pane: dragging the title with the left button moves the
 * window, unless it is maximized.
 */
class TitlePaneDragListener extends MouseInputAdapter {
    private final AlloyRootPaneUI ui;
    /**
     * Where the pointer holds the window, from the window's origin; null when no move is going on.
     */
    private Point grip;

    TitlePaneDragListener(AlloyRootPaneUI ui) {
        this.ui = ui;
    }

    public void mousePressed(MouseEvent e) {
        Window w = SwingUtilities.getWindowAncestor(e.getComponent());
        if (SwingUtilities.isLeftMouseButton(e) && !AlloyRootPaneUI.getTitlePane(ui).isMaximized()) {
            grip = new Point(e.getXOnScreen() - w.getX(), e.getYOnScreen() - w.getY());
        }
    }

    public void mouseDragged(MouseEvent e) {
        if (grip != null) {
            SwingUtilities.getWindowAncestor(e.getComponent()).setLocation(e.getXOnScreen() - grip.x, e.getYOnScreen() - grip.y);
        }
    }

    public void mouseReleased(MouseEvent e) {
        grip = null;
    }
}
