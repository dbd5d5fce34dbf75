/*
 * Swing root-pane UI delegate for the Alloy look and feel that, for windows whose JFrame or
 * JDialog is undecorated, supplies its own title pane, border, layout, resize and drag handling,
 * and keyboard bindings. installUI picks the root pane's container, adds a window listener and, if
 * a decoration style is set, mouse listeners and the title pane; uninstallUI reverses these steps
 * in matching order. propertyChange rebuilds parts of this state when the decoration style,
 * ancestor, default button or palette flag changes. Many branches read
 * AlloyColorScheme.legacyFlag: when it is false a handled case returns early, and when it is true
 * control falls through into the following cases. The mouse listeners use the static accessors at
 * the end to read rootPaneContainer and titlePane and to hit-test the border.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.beans.PropertyChangeEvent;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRootPaneUI;

public class AlloyRootPaneUI extends BasicRootPaneUI {

    /**
     * Distance in pixels from a corner, measured along an edge, within which a border hit counts
     * as a diagonal resize; for example, y = 10 on the left border gives NORTH_WEST.
     */
    private static final int CORNER_SIZE = 16;

    /**
     * Read once per instance when it is created; when true, changeWindowBounds fills the newly
     * exposed area with outlineColor instead of copying pixels.
     */
    private boolean sandboxEnabled = AlloyConfig.isPropertyEqual("alloy.isSandbox", "true");
    private Color outlineColor = new Color(224, 224, 224);
    private boolean dragging = false;

    private JRootPane rootPane;
    private RootPaneContainer rootPaneContainer;
    private AlloyTitlePane titlePane;
    private LayoutManager customLayout;
    /**
     * Layout the root pane had before installLayoutManager replaced it; uninstallLayoutManager
     * puts it back only when this is non-null.
     */
    private LayoutManager savedLayout;
    private WindowResizeListener resizeListener;
    private WindowStateListener windowStateListener;
    private TitlePaneDragListener titlePaneDragListener;
    /**
     * Reused on every getDragDirection call, because JComponent.getInsets(Insets) fills the given
     * object rather than allocating a new one for each mouse event.
     */
    private Insets cachedInsets = new Insets(0, 0, 0, 0);

    /**
     * In sandbox mode a file chooser dialog gets a plain BasicRootPaneUI, so none of the Alloy
     * decoration, listeners or layout below applies to it.
     */
    public static ComponentUI createUI(JComponent c) {
        if (AlloyConfig.isPropertyEqual("alloy.isSandbox", "true") && c instanceof JRootPane) {
            if (((JRootPane) c).getWindowDecorationStyle() == JRootPane.FILE_CHOOSER_DIALOG) {
                return new BasicRootPaneUI();
            }
        }
        return new AlloyRootPaneUI();
    }

    public void installUI(JComponent c) {
        rootPane = (JRootPane) c;
        // rootPane has to be assigned first, because getRootPaneContainer walks up from
        // rootPane.getParent().
        rootPaneContainer = getRootPaneContainer();
        super.installUI(c);
        installWindowListener();
        // When isJava13() reports true, only the window listener is installed; uninstallUI checks
        // the same flag, so install and uninstall stay symmetric.
        if (AlloyPaintUtils.isJava13()) {
            return;
        }
        installLayoutManager();
        int s = rootPane.getWindowDecorationStyle();
        // Mouse resize listeners and the custom title pane are added only for a Window container
        // that has a decoration style other than NONE.
        if (rootPaneContainer instanceof Window && s != JRootPane.NONE) {
            installMouseListeners();
            installWindowDecoration(s);
        }
    }

    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        uninstallWindowListener();
        if (AlloyPaintUtils.isJava13()) {
            return;
        }
        uninstallLayoutManager();
        uninstallWindowDecoration();
        uninstallMouseListeners();
        // Cleared last, because the uninstall helpers above still need rootPaneContainer to find
        // the window.
        rootPane = null;
        rootPaneContainer = null;
    }

    private void installWindowListener() {
        if (rootPaneContainer instanceof Window) {
            Window window = (Window) rootPaneContainer;
            // The listener is created lazily and reused across reinstalls, so
            // uninstallWindowListener always removes the same instance that was added.
            if (windowStateListener == null) {
                windowStateListener = new WindowStateListener(this);
            }
            window.addWindowListener(windowStateListener);
        }
    }

    private void installMouseListeners() {
        if (rootPaneContainer instanceof Window) {
            Window window = (Window) rootPaneContainer;
            // Whether the window is resizable is checked only now; a window made resizable later
            // gets no resize listener until the next install.
            if (isWindowResizable()) {
                if (resizeListener == null) {
                    resizeListener = new WindowResizeListener(this);
                }
                window.addMouseListener(resizeListener);
                window.addMouseMotionListener(resizeListener);
            }
        }
    }

    private void uninstallWindowListener() {
        if (rootPaneContainer instanceof Window) {
            Window window = (Window) rootPaneContainer;
            if (windowStateListener != null) {
                window.removeWindowListener(windowStateListener);
            }
        }
    }

    private void uninstallMouseListeners() {
        if (rootPaneContainer instanceof Window) {
            Window window = (Window) rootPaneContainer;
            if (resizeListener != null) {
                window.removeMouseListener(resizeListener);
                window.removeMouseMotionListener(resizeListener);
            }
        }
    }

    private void installLayoutManager() {
        // In sandbox mode a file chooser root pane uses a two-row GridBagLayout: the title pane
        // sits in row 0, the glass and layered panes span both rows, and the content pane fills
        // row 1.
        if ((rootPane.getWindowDecorationStyle() == JRootPane.FILE_CHOOSER_DIALOG) && AlloyConfig.isPropertyEqual("alloy.isSandbox", "true")) {
            customLayout = new GridBagLayout();
            savedLayout = rootPane.getLayout();
            rootPane.setLayout(customLayout);
            GridBagConstraints constraints = new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
            rootPane.add(titlePane, constraints);
            constraints = new GridBagConstraints(0, 0, 1, 2, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
            rootPane.add(rootPane.getGlassPane(), constraints);
            constraints = new GridBagConstraints(0, 0, 1, 2, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
            rootPane.add(rootPane.getLayeredPane(), constraints);
            constraints = new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
            rootPane.add(rootPane.getContentPane(), constraints);
            // With legacyFlag false the GridBagLayout is kept; with it true control falls through
            // and TitleBarLayout replaces it, so savedLayout then holds the GridBagLayout.
            if (!AlloyColorScheme.legacyFlag) {
                return;
            }
        }

        // The TitleBarLayout is made once and reused until uninstallLayoutManager clears
        // customLayout.
        if (customLayout == null) {
            customLayout = new TitleBarLayout(this);
        }
        savedLayout = rootPane.getLayout();
        rootPane.setLayout(customLayout);
    }

    private void uninstallLayoutManager() {
        // Both fields are cleared so that the next installLayoutManager saves whatever layout is
        // current at that point and builds a fresh custom layout.
        if (savedLayout != null) {
            rootPane.setLayout(savedLayout);
            savedLayout = null;
            customLayout = null;
        }
    }

    protected void installKeyboardActions(JRootPane root) {
        super.installKeyboardActions(root);
        // Adds this UI's own "showSystemMenu" action on top of the bindings the basic UI installs.
        root.getActionMap().put("showSystemMenu", new UndecoratedToggleAction(this));
    }

    private void updateWindowKeyboardBindings() {
        boolean legacy = AlloyColorScheme.legacyFlag;
        // Works on the WHEN_IN_FOCUSED_WINDOW map that the UI installed, using the alternating
        // key/action array from the "RootPane.windowBindings" default.
        InputMap inputMap = SwingUtilities.getUIInputMap(rootPane, JComponent.WHEN_IN_FOCUSED_WINDOW);

        Object[] bindings = (Object[]) UIManager.get("RootPane.windowBindings");
        if ((bindings != null) && (inputMap != null)) {
            // A JFrame or JDialog container loads these window bindings; for any other container,
            // or under legacyFlag, the loop below removes them again.
            if (((rootPaneContainer instanceof JFrame)) || ((rootPaneContainer instanceof JDialog))) {
                LookAndFeel.loadKeyBindings(inputMap, bindings);
                if (!legacy) {
                    return;
                }
            }
            // The bindings alternate key stroke and action name; remove every key stroke.
            int i = 0;
            boolean checkBounds = !legacy;
            while (!checkBounds || i < bindings.length) {
                checkBounds = true;
                // An entry may be a KeyStroke, or a String that KeyStroke.getKeyStroke parses; the
                // index steps by 2, so only even positions (the keys) are read and the action
                // names are skipped.
                if (bindings[i] instanceof KeyStroke) {
                    inputMap.remove((KeyStroke) bindings[i]);
                    if (!legacy) {
                        i += 2;
                        continue;
                    }
                }
                if (bindings[i] instanceof String) {
                    inputMap.remove(KeyStroke.getKeyStroke((String) bindings[i]));
                }
                i += 2;
            }
        }
    }

    /**
     * Returns null unless installWindowDecoration has created a title pane for an undecorated
     * frame or dialog.
     */
    public JComponent getTitlePane() {
        return titlePane;
    }

    private void installBorder() {
        boolean legacy = AlloyColorScheme.legacyFlag;

        int style = rootPane.getWindowDecorationStyle();

        // A decorated root pane whose "JRootPane.isPalette" client property is Boolean.TRUE gets
        // the palette border before, or instead of, a style border.
        if ((style != JRootPane.NONE) && (rootPane.getClientProperty("JRootPane.isPalette") == Boolean.TRUE)) {
            LookAndFeel.installBorder(rootPane, "RootPane.paletteBorder");
            if (!legacy) {
                return;
            }
        }

        // Maps the decoration style to a UIManager border key, for example FRAME to
        // "RootPane.frameBorder". Without legacyFlag the first match returns; with it, each
        // following case installs its key in turn, down to the warning border.
        switch (style) {
        case JRootPane.FRAME:
            LookAndFeel.installBorder(rootPane, "RootPane.frameBorder");
            if (!legacy) {
                return;
            }
        case JRootPane.PLAIN_DIALOG:
        case JRootPane.COLOR_CHOOSER_DIALOG:
        case JRootPane.FILE_CHOOSER_DIALOG:
            LookAndFeel.installBorder(rootPane, "RootPane.dialogBorder");
            if (!legacy) {
                return;
            }
        case JRootPane.INFORMATION_DIALOG:
            LookAndFeel.installBorder(rootPane, "RootPane.informationDialogBorder");
            if (!legacy) {
                return;
            }
        case JRootPane.QUESTION_DIALOG:
            LookAndFeel.installBorder(rootPane, "RootPane.questionDialogBorder");
            if (!legacy) {
                return;
            }
        case JRootPane.ERROR_DIALOG:
            LookAndFeel.installBorder(rootPane, "RootPane.errorDialogBorder");
            if (!legacy) {
                return;
            }
        case JRootPane.WARNING_DIALOG:
            LookAndFeel.installBorder(rootPane, "RootPane.warningDialogBorder");
        }
    }

    private void uninstallBorder() {
        LookAndFeel.uninstallBorder(rootPane);
    }

    /**
     * Detaches the drag listener before the title pane is removed and uninstalled, then clears
     * both fields so a later install starts with new objects.
     */
    private void uninstallWindowDecoration() {
        uninstallBorder();
        if (titlePane != null) {
            titlePane.removeMouseListener(titlePaneDragListener);
            titlePane.removeMouseMotionListener(titlePaneDragListener);
            if ((titlePane instanceof AlloyTitlePane)) {
                titlePane.uninstall();
            }
            // Takes the title pane out of whichever container addTitlePane put it in.
            removeTitlePane();
            titlePane.uninstall();
            titlePane = null;
        }
        titlePaneDragListener = null;
    }

    private void removeTitlePane() {
        // Mirrors addTitlePane: under a GridBagLayout the title pane is a direct child of the root
        // pane, otherwise it lives in the layered pane.
        if (titlePane != null) {
            boolean legacy = AlloyColorScheme.legacyFlag;
            if ((rootPane.getLayout() instanceof GridBagLayout)) {
                rootPane.remove(titlePane);
                if (!legacy) {
                    return;
                }
            }
            rootPane.getLayeredPane().remove(titlePane);
        }
    }

    private void installWindowDecoration(int style) {
        boolean legacy = AlloyColorScheme.legacyFlag;
        // Decoration is built only when the JFrame or JDialog is undecorated; for a
        // native-decorated window only the listeners set up elsewhere apply.
        if (((rootPaneContainer instanceof JFrame)) && (((JFrame) rootPaneContainer).isUndecorated())
                || (((rootPaneContainer instanceof JDialog)) && (((JDialog) rootPaneContainer).isUndecorated()))) {
            installBorder();
            if (style != JRootPane.NONE) {
                // The field is typed as AlloyTitlePane, but the object created here is an
                // AlloyFrameSupport for this root pane.
                titlePane = new AlloyFrameSupport(rootPane);

                addTitlePane();
                titlePane.setVisible(true);
                // A fresh drag listener is made for each decoration, so uninstallWindowDecoration
                // removes the one added here.
                titlePaneDragListener = new TitlePaneDragListener(this);

                titlePane.addMouseListener(titlePaneDragListener);
                titlePane.addMouseMotionListener(titlePaneDragListener);
                // Maps the root-pane style to the title pane's numeric style: FRAME 1, plain,
                // color and file chooser dialogs 2, information 3, question 4, warning 5, error 6.
                switch (style) {
                case JRootPane.FRAME:
                    titlePane.setDecorationStyle(1);
                    if (!legacy) {
                        return;
                    }
                case JRootPane.FILE_CHOOSER_DIALOG:
                    // The layout is rebuilt now that titlePane exists, so the file chooser
                    // GridBagLayout can place it in row 0; control then falls into style 2.
                    uninstallLayoutManager();
                    installLayoutManager();
                case JRootPane.PLAIN_DIALOG:
                case JRootPane.COLOR_CHOOSER_DIALOG:
                    titlePane.setDecorationStyle(2);
                    if (!legacy) {
                        return;
                    }
                case JRootPane.INFORMATION_DIALOG:
                    titlePane.setDecorationStyle(3);
                    if (!legacy) {
                        return;
                    }
                case JRootPane.QUESTION_DIALOG:
                    titlePane.setDecorationStyle(4);
                    if (!legacy) {
                        return;
                    }
                case JRootPane.WARNING_DIALOG:
                    titlePane.setDecorationStyle(5);
                    if (!legacy) {
                        return;
                    }
                case JRootPane.ERROR_DIALOG:
                    titlePane.setDecorationStyle(6);
                }
            }
        }
    }

    private void addTitlePane() {
        if (titlePane != null) {
            boolean legacy = AlloyColorScheme.legacyFlag;
            // Under the file chooser GridBagLayout the title pane takes row 0 at full width with
            // no vertical weight, matching the constraints used in installLayoutManager.
            if ((rootPane.getLayout() instanceof GridBagLayout)) {
                GridBagConstraints constraints = new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
                rootPane.add(titlePane, constraints);
                if (!legacy) {
                    return;
                }
            }
            // With TitleBarLayout the title pane goes into the layered pane on
            // FRAME_CONTENT_LAYER, alongside the content.
            rootPane.getLayeredPane().add(titlePane, JLayeredPane.FRAME_CONTENT_LAYER);
        }
    }

    public void propertyChange(PropertyChangeEvent e) {
        boolean legacy = AlloyColorScheme.legacyFlag;
        // The basic UI handles the event first. Of the names below, without legacyFlag only the
        // first one that matches is acted on.
        super.propertyChange(e);
        String name = e.getPropertyName();
        if (name == null) {
            return;
        }

        if (name.equals("defaultButton")) {
            // A default-button change reloads or clears the window key bindings for the current
            // container.
            updateWindowKeyboardBindings();
            if (!legacy) {
                return;
            }
        }

        if (name.equals("windowDecorationStyle")) {
            // The event can arrive before installUI or after uninstallUI has cleared rootPane, and
            // the rebuild would fail without it.
            if (rootPane == null) {
                return;
            }
            uninstallWindowDecoration();
            installWindowDecoration(rootPane.getWindowDecorationStyle());
            rootPane.revalidate();
            if (!legacy) {
                return;
            }
        }
        if (name.equals("ancestor")) {
            // Everything tied to the old container is removed before rootPaneContainer is
            // recomputed, because the uninstall helpers use the current field to find the window.
            uninstallWindowListener();
            if (!AlloyPaintUtils.isJava13()) {
                uninstallWindowDecoration();
                uninstallMouseListeners();
            }
            // For example, a root pane moved from a JFrame into a non-window container ends up
            // with no listeners and no decoration.
            rootPaneContainer = getRootPaneContainer();
            if ((rootPaneContainer instanceof Window)) {
                installWindowListener();
                if (!AlloyPaintUtils.isJava13()) {
                    int style = rootPane.getWindowDecorationStyle();
                    if (style != JRootPane.NONE) {
                        installMouseListeners();
                        installWindowDecoration(style);
                    }
                }
            }

            updateWindowKeyboardBindings();
            if (!legacy) {
                return;
            }
        }
        if (name.equals("JRootPane.isPalette")) {
            Object newValue = e.getNewValue();
            // Only a Boolean value with an existing title pane is applied; the border is swapped
            // so installBorder can pick up or drop the palette border.
            if (((newValue instanceof Boolean)) && (titlePane != null)) {
                titlePane.setPalette(((Boolean) newValue).booleanValue());
                uninstallBorder();
                installBorder();
            }
        }
    }

    protected RootPaneContainer getRootPaneContainer() {
        boolean legacy = AlloyColorScheme.legacyFlag;
        // Without legacyFlag, walks up the parents and returns the first RootPaneContainer, or
        // null if there is none; with it, it takes the grandparent and does not loop.
        Container parent = rootPane.getParent();
        if (legacy) {
            parent = parent.getParent();
        }
        // Walk up the hierarchy to the nearest root pane container.
        while (!legacy && !(parent instanceof RootPaneContainer) && parent != null) {
            parent = parent.getParent();
        }
        return (RootPaneContainer) parent;
    }

    protected boolean isWindowResizable() {
        // Only Frame and Dialog report resizability; any other container, including null, is
        // treated as not resizable.
        if ((rootPaneContainer instanceof Frame)) {
            return ((Frame) rootPaneContainer).isResizable();
        }
        if ((rootPaneContainer instanceof Dialog)) {
            return ((Dialog) rootPaneContainer).isResizable();
        }
        return false;
    }

    // Returns the resize direction (a SwingConstants compass direction, NORTH to NORTH_WEST) for
    // a point on the border, or -1 if the point is not on the border.
    private int getDragDirection(Component c, int x, int y) {
        // The insets come from the root pane, but the width and height come from c. The left and
        // right sides are checked before the top and bottom. Example with insets of 5 on each side
        // and a 400x300 window: (2,10) gives NORTH_WEST, (200,3) gives NORTH, and (200,150) gives
        // -1.
        cachedInsets = rootPane.getInsets(cachedInsets);
        int w = c.getWidth();
        int h = c.getHeight();

        if (x < cachedInsets.left) {
            if (y < CORNER_SIZE) {
                return SwingConstants.NORTH_WEST;
            }
            if (h - y < CORNER_SIZE) {
                return SwingConstants.SOUTH_WEST;
            }
            return SwingConstants.WEST;
        }
        if (w - x < cachedInsets.right) {
            if (y < CORNER_SIZE) {
                return SwingConstants.NORTH_EAST;
            }
            if (h - y < CORNER_SIZE) {
                return SwingConstants.SOUTH_EAST;
            }
            return SwingConstants.EAST;
        }
        if (y < cachedInsets.top) {
            if (x < CORNER_SIZE) {
                return SwingConstants.NORTH_WEST;
            }
            if (w - x < CORNER_SIZE) {
                return SwingConstants.NORTH_EAST;
            }
            return SwingConstants.NORTH;
        }
        if (h - y < cachedInsets.bottom) {
            if (x < CORNER_SIZE) {
                return SwingConstants.SOUTH_WEST;
            }
            if (w - x < CORNER_SIZE) {
                return SwingConstants.SOUTH_EAST;
            }
            return SwingConstants.SOUTH;
        }

        return -1;
    }

    /**
     * Maps a drag direction to the matching java.awt.Cursor resize constant, e.g. NORTH to
     * N_RESIZE_CURSOR. Any other value, including -1, gives DEFAULT_CURSOR.
     */
    public int getCursorForDragDirection(int direction) {
        switch (direction) {
        case SwingConstants.NORTH:
            return Cursor.N_RESIZE_CURSOR;
        case SwingConstants.NORTH_EAST:
            return Cursor.NE_RESIZE_CURSOR;
        case SwingConstants.EAST:
            return Cursor.E_RESIZE_CURSOR;
        case SwingConstants.SOUTH_EAST:
            return Cursor.SE_RESIZE_CURSOR;
        case SwingConstants.SOUTH:
            return Cursor.S_RESIZE_CURSOR;
        case SwingConstants.SOUTH_WEST:
            return Cursor.SW_RESIZE_CURSOR;
        case SwingConstants.WEST:
            return Cursor.W_RESIZE_CURSOR;
        case SwingConstants.NORTH_WEST:
            return Cursor.NW_RESIZE_CURSOR;
        }

        return Cursor.DEFAULT_CURSOR;
    }

    // Moves/resizes the window; without dynamic layout the newly exposed area is
    // painted directly so the resize gives visual feedback.
    void changeWindowBounds(Window window, int top, int left, int bottom, int right) {
        boolean legacy = AlloyColorScheme.legacyFlag;
        // All-zero deltas leave the window as it is, with no bounds change and no painting.
        if ((top == 0) && (left == 0) && (bottom == 0) && (right == 0)) {
            return;
        }
        int oldX = window.getX();
        int oldY = window.getY();
        int oldWidth = window.getWidth();
        int oldHeight = window.getHeight();
        // top and left move the near edges and also shrink the size by the same amount, while
        // bottom and right only grow it. For example, x=100, width=300, left=-20 gives x=80,
        // width=320, so the right edge stays at 400.
        int x = oldX + left;
        int y = oldY + top;
        int width = oldWidth - left + right;
        int height = oldHeight - top + bottom;
        Dimension minimum = window.getMinimumSize();
        // When dragging the left edge would go below the minimum width, x is pulled back so the
        // right edge stays put. For example, x=100, width=300, min=200, left=150 first gives
        // x=250, width=150, and then x=200, width=200.
        if (width < minimum.width) {
            if (left != 0) {
                x += width - minimum.width;
            }
            width = minimum.width;
        }
        if (height < minimum.height) {
            if (top != 0) {
                y += height - minimum.height;
            }
            height = minimum.height;
        }

        window.setBounds(x, y, width, height);

        // With dynamic layout the toolkit already relays out the window, so validating and
        // repainting is enough; without legacyFlag the method ends here.
        if (Toolkit.getDefaultToolkit().isDynamicLayoutActive()) {
            window.validate();
            rootPane.repaint();
            if (!legacy) {
                return;
            }
        }

        // Without dynamic layout the window's own Graphics is painted directly, so the user sees
        // the resize before the next full repaint.
        Graphics g = window.getGraphics();
        if (sandboxEnabled) {
            Insets insets = window.getInsets();
            g.setColor(outlineColor);

            // The exposed strip lies at the left when the window moved left (oldX > x), and
            // otherwise starts just inside the old right inset.
            if (width > oldWidth) {
                if (oldX > x) {
                    g.fillRect(1, 0, width - oldWidth, height);
                    if (legacy) {
                        g.fillRect(oldWidth - insets.right - 1, 0, width - oldWidth, height);
                    }
                } else {
                    g.fillRect(oldWidth - insets.right - 1, 0, width - oldWidth, height);
                }
            }
            if (height > oldHeight) {
                if (oldY > y) {
                    g.fillRect(0, 1, width, height - oldHeight);
                    if (legacy) {
                        g.fillRect(0, oldHeight - insets.bottom - 1, width, height - oldHeight);
                    }
                } else {
                    g.fillRect(0, oldHeight - insets.bottom - 1, width, height - oldHeight);
                }
            }

            // Draws a one-pixel black outline on the top, left and right edges, and a bottom line
            // placed above the bottom inset.
            g.setColor(Color.black);
            g.fillRect(0, 0, width, 1);
            g.fillRect(0, 1, 1, height - 1);
            g.fillRect(width - 1, 0, 1, height);
            g.fillRect(0, height - insets.bottom - 1, width, 1);

            if (!legacy) {
                // The clip is emptied before dispose, and the sandbox path ends here unless
                // legacyFlag is set.
                g.setClip(0, 0, 0, 0);
                g.dispose();
                return;
            }
        }
        // Outside sandbox mode the exposed strip is filled by copying the neighbouring pixels one
        // pixel into it, instead of by filling it with a colour.
        if (width > oldWidth) {
            if (oldX > x) {
                g.copyArea(0, 0, width - oldWidth, height, 1, 0);
                if (legacy) {
                    g.copyArea(oldWidth, 0, width - oldWidth, height, -1, 0);
                }
            } else {
                g.copyArea(oldWidth, 0, width - oldWidth, height, -1, 0);
            }
        }
        if (height > oldHeight) {
            if (oldY > y) {
                g.copyArea(0, 0, width, height - oldHeight, 0, 1);
                if (legacy) {
                    g.copyArea(0, oldHeight, width, height - oldHeight, 0, -1);
                }
            } else {
                g.copyArea(0, oldHeight, width, height - oldHeight, 0, -1);
            }
        }

        // Redraws a one-pixel black outline around the full new bounds, then releases the
        // Graphics.
        g.setColor(Color.black);
        g.fillRect(0, 0, width, 1);
        g.fillRect(0, 1, 1, height - 1);
        g.fillRect(width - 1, 0, 1, height);
        g.fillRect(0, height - 1, width, 1);
        g.setClip(0, 0, 0, 0);
        g.dispose();
    }

    // give the window listeners and actions access to the private state
    static RootPaneContainer getRootPaneContainer(AlloyRootPaneUI ui) {
        return ui.rootPaneContainer;
    }

    static AlloyTitlePane getTitlePane(AlloyRootPaneUI ui) {
        return ui.titlePane;
    }

    /**
     * Lets the listeners hit-test the border with the same inset and corner rules the UI uses.
     */
    static int getDragDirection(AlloyRootPaneUI ui, Component c, int x, int y) {
        return ui.getDragDirection(c, x, y);
    }
}
