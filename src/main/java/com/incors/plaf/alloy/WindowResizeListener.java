package com.incors.plaf.alloy;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;

/**
 * Mouse and motion listener of a resizable decorated window: over the border it shows the resize
 * cursor of the drag direction, and a drag that starts there moves the edges of that direction
 * with the pointer.
 */
class WindowResizeListener extends MouseInputAdapter {
    private final AlloyRootPaneUI ui;
    private int direction = -1;
    private Point start;
    private Rectangle startBounds;

    WindowResizeListener(AlloyRootPaneUI ui) {
        this.ui = ui;
    }

    public void mouseMoved(MouseEvent e) {
        e.getComponent().setCursor(Cursor.getPredefinedCursor(ui.getCursorForDragDirection(getDirection(e))));
    }

    public void mouseExited(MouseEvent e) {
        if (direction == -1) {
            e.getComponent().setCursor(Cursor.getDefaultCursor());
        }
    }

    public void mousePressed(MouseEvent e) {
        direction = getDirection(e);
        start = e.getLocationOnScreen();
        startBounds = e.getComponent().getBounds();
    }

    /**
     * Each edge of the direction (SwingConstants, NORTH clockwise to NORTH_WEST) goes where the
     * pointer moved it from its place at the press; changeWindowBounds takes the distance from its
     * place now.
     */
    public void mouseDragged(MouseEvent e) {
        if (direction == -1) {
            return;
        }
        Window w = (Window) e.getComponent();
        int dx = e.getXOnScreen() - start.x;
        int dy = e.getYOnScreen() - start.y;
        int top = direction == SwingConstants.NORTH || direction == SwingConstants.NORTH_EAST
                || direction == SwingConstants.NORTH_WEST ? startBounds.y + dy - w.getY() : 0;
        int left = direction >= SwingConstants.SOUTH_WEST ? startBounds.x + dx - w.getX() : 0;
        int bottom = direction >= SwingConstants.SOUTH_EAST && direction <= SwingConstants.SOUTH_WEST
                ? startBounds.y + startBounds.height + dy - w.getY() - w.getHeight() : 0;
        int right = direction >= SwingConstants.NORTH_EAST && direction <= SwingConstants.SOUTH_EAST
                ? startBounds.x + startBounds.width + dx - w.getX() - w.getWidth() : 0;
        ui.changeWindowBounds(w, top, left, bottom, right);
    }

    public void mouseReleased(MouseEvent e) {
        if (direction != -1) {
            e.getComponent().validate();
            ((RootPaneContainer) e.getComponent()).getRootPane().repaint();
        }
        direction = -1;
    }

    private int getDirection(MouseEvent e) {
        return ui.isWindowResizable() ? AlloyRootPaneUI.getDragDirection(ui, e.getComponent(), e.getX(), e.getY()) : -1;
    }
}
