package com.incors.plaf.alloy;

import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * The title pane of a decorated Frame or Dialog: carries out the window operations that its
 * buttons, system menu and a double click on it ask for.
 */
class AlloyFrameSupport extends AlloyTitlePane {
    private final AlloyRootPaneUI ui;
    private final Window window;
    private final Handler handler = new Handler();
    /**
     * Bounds to go back to after a maximize done by bounds: dialogs, and frames where the toolkit
     * has no maximized state.
     */
    private Rectangle restoreBounds;

    AlloyFrameSupport(JRootPane rootPane) {
        ui = (AlloyRootPaneUI) rootPane.getUI();
        window = SwingUtilities.getWindowAncestor(rootPane);
        window.addPropertyChangeListener(handler);
        window.addWindowStateListener(handler);
        addMouseListener(new TitlePaneMouseListener(this));
        // the decoration is installed again when the window gets its peer, after a palette was marked
        setPalette(rootPane.getClientProperty("JRootPane.isPalette") == Boolean.TRUE);
    }

    Window getWindow() {
        return window;
    }

    private Frame getFrame() {
        return window instanceof Frame ? (Frame) window : null;
    }

    public boolean isResizable() {
        return ui.isWindowResizable();
    }

    public void close() {
        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
    }

    public void iconify() {
        Frame frame = getFrame();
        if (frame != null) {
            frame.setExtendedState(frame.getExtendedState() | Frame.ICONIFIED);
        }
    }

    public boolean isIconified() {
        Frame frame = getFrame();
        return frame != null && (frame.getExtendedState() & Frame.ICONIFIED) != 0;
    }

    public void maximize() {
        Frame frame = getFrame();
        if (frame != null && Toolkit.getDefaultToolkit().isFrameStateSupported(Frame.MAXIMIZED_BOTH)) {
            frame.setExtendedState(frame.getExtendedState() | Frame.MAXIMIZED_BOTH);
        } else {
            // the usable part of the window's screen
            restoreBounds = window.getBounds();
            GraphicsConfiguration gc = window.getGraphicsConfiguration();
            Rectangle r = gc.getBounds();
            Insets i = Toolkit.getDefaultToolkit().getScreenInsets(gc);
            window.setBounds(r.x + i.left, r.y + i.top, r.width - i.left - i.right, r.height - i.top - i.bottom);
            window.validate();
        }
        updateButtons();
    }

    public boolean isMaximized() {
        Frame frame = getFrame();
        return restoreBounds != null || (frame != null && (frame.getExtendedState() & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH);
    }

    /**
     * An iconified frame is deiconified; otherwise a maximized window gets its former bounds.
     */
    public void restore() {
        Frame frame = getFrame();
        if (isIconified()) {
            frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
        } else if (restoreBounds != null) {
            window.setBounds(restoreBounds);
            window.validate();
            restoreBounds = null;
        } else if (frame != null) {
            frame.setExtendedState(frame.getExtendedState() & ~Frame.MAXIMIZED_BOTH);
        }
        updateButtons();
    }

    public void uninstall() {
        window.removePropertyChangeListener(handler);
        window.removeWindowStateListener(handler);
    }

    /**
     * The window's title, icon and resizable properties and the frame state change what the title
     * pane shows.
     */
    private class Handler extends WindowAdapter implements PropertyChangeListener {
        public void windowStateChanged(WindowEvent e) {
            updateButtons();
        }

        public void propertyChange(PropertyChangeEvent e) {
            updateButtons();
        }
    }
}
