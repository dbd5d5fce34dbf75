package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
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
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRootPaneUI;

public class AlloyRootPaneUI extends BasicRootPaneUI {

    /**
     * Length in pixels, along an edge, of the zone treated as a corner.
     */
    private static final int CORNER_SIZE = 16;

    /**
     * Read once when the UI is created; later property changes do not affect this instance.
     */
    private boolean sandboxEnabled = AlloyConfig.isPropertyEqual("alloy.isSandbox", "true");
    private Color outlineColor = new Color(224, 224, 224);
    private boolean dragging = false;

    private JRootPane rootPane;
    private RootPaneContainer rootPaneContainer;
    private AlloyTitlePane titlePane;
    private LayoutManager customLayout;
    private LayoutManager savedLayout;
    private WindowResizeListener resizeListener;
    private WindowStateListener windowStateListener;
    private TitlePaneDragListener titlePaneDragListener;
    private Insets cachedInsets = new Insets(0, 0, 0, 0);

    public static ComponentUI createUI(JComponent paramJComponent) {
        // In sandbox mode file chooser dialogs get the plain basic UI with none of this class's
        // decorations.
        if (AlloyConfig.isPropertyEqual("alloy.isSandbox", "true") && paramJComponent instanceof JRootPane) {
            if (((JRootPane) paramJComponent).getWindowDecorationStyle() == 6) {
                return new BasicRootPaneUI();
            }
        }
        return new AlloyRootPaneUI();
    }

    public void installUI(JComponent paramJComponent) {
        // rootPane must be set before getRootPaneContainer, which walks up from it.
        rootPane = (JRootPane) paramJComponent;
        rootPaneContainer = getRootPaneContainer();
        super.installUI(paramJComponent);
        installWindowListener();
        // On this runtime only the window listener is installed; layout, decoration and resize
        // listeners are skipped, and uninstallUI skips them in the same way.
        if (AlloyPaintUtils.isJava13()) {
            return;
        }
        installLayoutManager();
        int s = rootPane.getWindowDecorationStyle();
        // Decorations and resize handling apply only when the root pane sits in a Window and a
        // decoration style is set.
        if (rootPaneContainer instanceof Window && s != JRootPane.NONE) {
            installMouseListeners();
            installWindowDecoration(s);
        }
    }

    public void uninstallUI(JComponent paramJComponent) {
        super.uninstallUI(paramJComponent);
        uninstallWindowListener();
        if (AlloyPaintUtils.isJava13()) {
            return;
        }
        uninstallLayoutManager();
        uninstallWindowDecoration();
        uninstallMouseListeners();
        rootPane = null;
        rootPaneContainer = null;
    }

    private void installWindowListener() {
        if (rootPaneContainer instanceof Window) {
            Window localWindow = (Window) rootPaneContainer;
            // Created once and reused, so the remove call in uninstallWindowListener matches the
            // instance that was added.
            if (windowStateListener == null) {
                windowStateListener = new WindowStateListener(this);
            }
            localWindow.addWindowListener(windowStateListener);
        }
    }

    private void installMouseListeners() {
        if (rootPaneContainer instanceof Window) {
            Window localWindow = (Window) rootPaneContainer;
            // Only resizable frames and dialogs get resize listeners; isWindowResizable is false
            // for any other container.
            if (isWindowResizable()) {
                if (resizeListener == null) {
                    resizeListener = new WindowResizeListener(this);
                }
                localWindow.addMouseListener(resizeListener);
                localWindow.addMouseMotionListener(resizeListener);
            }
        }
    }

    private void uninstallWindowListener() {
        if (rootPaneContainer instanceof Window) {
            Window localWindow = (Window) rootPaneContainer;
            if (windowStateListener != null) {
                localWindow.removeWindowListener(windowStateListener);
            }
        }
    }

    private void uninstallMouseListeners() {
        if (rootPaneContainer instanceof Window) {
            Window localWindow = (Window) rootPaneContainer;
            if (resizeListener != null) {
                localWindow.removeMouseListener(resizeListener);
                localWindow.removeMouseMotionListener(resizeListener);
            }
        }
    }

    private void installLayoutManager() {
        if ((rootPane.getWindowDecorationStyle() == 6) && AlloyConfig.isPropertyEqual("alloy.isSandbox", "true")) {
            // Sandbox file chooser layout: title in row 0, content in row 1, and the glass and
            // layered panes span both rows.
            customLayout = new GridBagLayout();
            // Kept so uninstallLayoutManager can restore the layout that was there before.
            savedLayout = rootPane.getLayout();
            rootPane.setLayout(customLayout);
            GridBagConstraints localGridBagConstraints = new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0);
            rootPane.add(titlePane, localGridBagConstraints);
            localGridBagConstraints = new GridBagConstraints(0, 0, 1, 2, 1.0D, 1.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0);
            rootPane.add(rootPane.getGlassPane(), localGridBagConstraints);
            localGridBagConstraints = new GridBagConstraints(0, 0, 1, 2, 1.0D, 1.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0);
            rootPane.add(rootPane.getLayeredPane(), localGridBagConstraints);
            localGridBagConstraints = new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0);
            rootPane.add(rootPane.getContentPane(), localGridBagConstraints);
            if (!AlloyColorScheme.legacyFlag) {
                return;
            }
        }

        // The title bar layout is created once and kept until uninstallLayoutManager clears it.
        if (customLayout == null) {
            customLayout = new TitleBarLayout(this);
        }
        savedLayout = rootPane.getLayout();
        rootPane.setLayout(customLayout);
    }

    private void uninstallLayoutManager() {
        // Does nothing unless a layout was saved; clearing customLayout makes the next install
        // create a fresh one.
        if (savedLayout != null) {
            rootPane.setLayout(savedLayout);
            savedLayout = null;
            customLayout = null;
        }
    }

    protected void installKeyboardActions(JRootPane paramJRootPane) {
        super.installKeyboardActions(paramJRootPane);
        paramJRootPane.getActionMap().put("showSystemMenu", new UndecoratedToggleAction(this));
    }

    private void updateWindowKeyboardBindings() {
        boolean bool = AlloyColorScheme.legacyFlag;
        // The map for WHEN_IN_FOCUSED_WINDOW, so the bindings work anywhere in the window.
        InputMap localInputMap = SwingUtilities.getUIInputMap(rootPane, 2);

        Object[] arrayOfObject = (Object[]) UIManager.get("RootPane.windowBindings");
        if ((arrayOfObject != null) && (localInputMap != null)) {
            // Frames and dialogs get the window bindings; for any other container the same key
            // strokes are removed from the map.
            if (((rootPaneContainer instanceof JFrame)) || ((rootPaneContainer instanceof JDialog))) {
                LookAndFeel.loadKeyBindings(localInputMap, arrayOfObject);
                if (!bool) {
                    return;
                }
            }
            // The bindings alternate key stroke and action name; remove every key stroke.
            int i = 0;
            boolean checkBounds = !bool;
            while (!checkBounds || i < arrayOfObject.length) {
                checkBounds = true;
                if (arrayOfObject[i] instanceof KeyStroke) {
                    localInputMap.remove((KeyStroke) arrayOfObject[i]);
                    if (!bool) {
                        i += 2;
                        continue;
                    }
                }
                // Key strokes given as strings are parsed before removal.
                if (arrayOfObject[i] instanceof String) {
                    localInputMap.remove(KeyStroke.getKeyStroke((String) arrayOfObject[i]));
                }
                i += 2;
            }
        }
    }

    public JComponent getTitlePane() {
        return titlePane;
    }

    private void installBorder() {
        boolean bool = AlloyColorScheme.legacyFlag;

        int i = rootPane.getWindowDecorationStyle();

        // A palette border replaces the style-specific border for any decorated root pane.
        if ((i != JRootPane.NONE) && (rootPane.getClientProperty("JRootPane.isPalette") == Boolean.TRUE)) {
            LookAndFeel.installBorder(rootPane, "RootPane.paletteBorder");
            if (!bool) {
                return;
            }
        }

        // Frames use the frame border; plain, color chooser and file chooser dialogs share the
        // dialog border. NONE installs no border.
        switch (i) {
        case JRootPane.FRAME:
            LookAndFeel.installBorder(rootPane, "RootPane.frameBorder");
            if (!bool) {
                return;
            }
        case JRootPane.PLAIN_DIALOG:
        case JRootPane.COLOR_CHOOSER_DIALOG:
        case JRootPane.FILE_CHOOSER_DIALOG:
            LookAndFeel.installBorder(rootPane, "RootPane.dialogBorder");
            if (!bool) {
                return;
            }
        case JRootPane.INFORMATION_DIALOG:
            LookAndFeel.installBorder(rootPane, "RootPane.informationDialogBorder");
            if (!bool) {
                return;
            }
        case JRootPane.QUESTION_DIALOG:
            LookAndFeel.installBorder(rootPane, "RootPane.questionDialogBorder");
            if (!bool) {
                return;
            }
        case JRootPane.ERROR_DIALOG:
            LookAndFeel.installBorder(rootPane, "RootPane.errorDialogBorder");
            if (!bool) {
                return;
            }
        case JRootPane.WARNING_DIALOG:
            LookAndFeel.installBorder(rootPane, "RootPane.warningDialogBorder");
        }
    }

    private void uninstallBorder() {
        LookAndFeel.uninstallBorder(rootPane);
    }

    private void uninstallWindowDecoration() {
        uninstallBorder();
        // Drag listeners are removed before the title pane is detached from the root pane.
        if (titlePane != null) {
            titlePane.removeMouseListener(titlePaneDragListener);
            titlePane.removeMouseMotionListener(titlePaneDragListener);
            if ((titlePane instanceof AlloyTitlePane)) {
                titlePane.uninstall();
            }
            removeTitlePane();
            titlePane.uninstall();
            titlePane = null;
        }
        titlePaneDragListener = null;
    }

    private void removeTitlePane() {
        if (titlePane != null) {
            boolean legacy = AlloyColorScheme.legacyFlag;
            // The title pane is a direct child of the root pane under the grid layout and is
            // otherwise in the layered pane. Removal must look in the same place addTitlePane
            // used.
            if ((rootPane.getLayout() instanceof GridBagLayout)) {
                rootPane.remove(titlePane);
                if (!legacy) {
                    return;
                }
            }
            rootPane.getLayeredPane().remove(titlePane);
        }
    }

    private void installWindowDecoration(int paramInt) {
        boolean legacy = AlloyColorScheme.legacyFlag;
        // Title pane and border are added only to undecorated frames and dialogs; any other window
        // keeps its native decoration.
        if (((rootPaneContainer instanceof JFrame)) && (((JFrame) rootPaneContainer).isUndecorated())
                || (((rootPaneContainer instanceof JDialog)) && (((JDialog) rootPaneContainer).isUndecorated()))) {
            installBorder();
            if (paramInt != JRootPane.NONE) {
                titlePane = new AlloyFrameSupport(rootPane);

                addTitlePane();
                titlePane.setVisible(true);
                titlePaneDragListener = new TitlePaneDragListener(this);

                titlePane.addMouseListener(titlePaneDragListener);
                titlePane.addMouseMotionListener(titlePaneDragListener);
                // Maps the root pane decoration style to the title pane style: frame 1, plain and
                // chooser dialogs 2, information 3, question 4, warning 5, error 6.
                switch (paramInt) {
                case JRootPane.FRAME:
                    titlePane.setDecorationStyle(1);
                    if (!legacy) {
                        return;
                    }
                case JRootPane.FILE_CHOOSER_DIALOG:
                    // Rebuilds the layout now that the title pane exists, so the sandbox grid
                    // layout can put it in row 0; control then falls through to the plain dialog
                    // style.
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
            if ((rootPane.getLayout() instanceof GridBagLayout)) {
                GridBagConstraints localGridBagConstraints = new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0);
                rootPane.add(titlePane, localGridBagConstraints);
                if (!legacy) {
                    return;
                }
            }
            // Placed in the frame content layer of the layered pane.
            rootPane.getLayeredPane().add(titlePane, JLayeredPane.FRAME_CONTENT_LAYER);
        }
    }

    public void propertyChange(PropertyChangeEvent paramPropertyChangeEvent) {
        boolean legacy = AlloyColorScheme.legacyFlag;
        super.propertyChange(paramPropertyChangeEvent);
        String str = paramPropertyChangeEvent.getPropertyName();
        if (str == null) {
            return;
        }

        if (str.equals("defaultButton")) {
            updateWindowKeyboardBindings();
            if (!legacy) {
                return;
            }
        }

        // The old decoration is removed fully before the new style is installed; revalidate
        // applies the changed layout.
        if (str.equals("windowDecorationStyle")) {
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
        if (str.equals("ancestor")) {
            // Listeners and decorations are removed before rootPaneContainer is re-resolved,
            // because the uninstall methods act on the window currently held in that field.
            uninstallWindowListener();
            if (!AlloyPaintUtils.isJava13()) {
                uninstallWindowDecoration();
                uninstallMouseListeners();
            }
            rootPaneContainer = getRootPaneContainer();
            if ((rootPaneContainer instanceof Window)) {
                installWindowListener();
                if (!AlloyPaintUtils.isJava13()) {
                    int i = rootPane.getWindowDecorationStyle();
                    if (i != JRootPane.NONE) {
                        installMouseListeners();
                        installWindowDecoration(i);
                    }
                }
            }

            updateWindowKeyboardBindings();
            if (!legacy) {
                return;
            }
        }
        if (str.equals("JRootPane.isPalette")) {
            Object localObject = paramPropertyChangeEvent.getNewValue();
            // A palette change also swaps the border, because installBorder picks the palette
            // border from this property.
            if (((localObject instanceof Boolean)) && (titlePane != null)) {
                titlePane.setPalette(((Boolean) localObject).booleanValue());
                uninstallBorder();
                installBorder();
            }
        }
    }

    protected RootPaneContainer getRootPaneContainer() {
        boolean legacy = AlloyColorScheme.legacyFlag;
        Container localObject = rootPane.getParent();
        if (legacy) {
            localObject = localObject.getParent();
        }
        // Walk up the hierarchy to the nearest root pane container.
        while (!legacy && !(localObject instanceof RootPaneContainer) && localObject != null) {
            localObject = localObject.getParent();
        }
        return (RootPaneContainer) localObject;
    }

    protected boolean isWindowResizable() {
        if ((rootPaneContainer instanceof Frame)) {
            return ((Frame) rootPaneContainer).isResizable();
        }
        if ((rootPaneContainer instanceof Dialog)) {
            return ((Dialog) rootPaneContainer).isResizable();
        }
        return false;
    }

    // Returns the resize direction (1 = north, clockwise up to 8 = north-west) for a
    // point on the border, or -1 if the point is not on the border.
    private int getDragDirection(Component paramComponent, int paramInt1, int paramInt2) {
        // The border thickness is the root pane's insets; the insets object is reused so each
        // mouse move does not allocate.
        cachedInsets = rootPane.getInsets(cachedInsets);
        int i = paramComponent.getWidth();
        int j = paramComponent.getHeight();

        // Left and right edges are tested before top and bottom, so a point in a corner of the
        // border is resolved by the side test. A point within CORNER_SIZE of an end of an edge
        // counts as the diagonal corner.
        if (paramInt1 < cachedInsets.left) {
            if (paramInt2 < CORNER_SIZE) {
                return 8;
            }
            if (j - paramInt2 < CORNER_SIZE) {
                return 6;
            }
            return 7;
        }
        if (i - paramInt1 < cachedInsets.right) {
            if (paramInt2 < CORNER_SIZE) {
                return 2;
            }
            if (j - paramInt2 < CORNER_SIZE) {
                return 4;
            }
            return 3;
        }
        if (paramInt2 < cachedInsets.top) {
            if (paramInt1 < CORNER_SIZE) {
                return 8;
            }
            if (i - paramInt1 < CORNER_SIZE) {
                return 2;
            }
            return 1;
        }
        if (j - paramInt2 < cachedInsets.bottom) {
            if (paramInt1 < CORNER_SIZE) {
                return 6;
            }
            if (i - paramInt1 < CORNER_SIZE) {
                return 4;
            }
            return 5;
        }

        return -1;
    }

    /**
     * Maps a drag direction to the matching java.awt.Cursor resize constant, e.g. 1 (north) to
     * N_RESIZE_CURSOR. Any other value, including -1, gives DEFAULT_CURSOR.
     */
    public int getCursorForDragDirection(int paramInt) {
        switch (paramInt) {
        case 1:
            return 8;
        case 2:
            return 7;
        case 3:
            return 11;
        case 4:
            return 5;
        case 5:
            return 9;
        case 6:
            return 4;
        case 7:
            return 10;
        case 8:
            return 6;
        }

        return 0;
    }

    // Moves/resizes the window; without dynamic layout the newly exposed area is
    // painted directly so the resize gives visual feedback.
    void changeWindowBounds(Window paramWindow, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        boolean legacy = AlloyColorScheme.legacyFlag;
        // All-zero deltas leave the window untouched.
        if ((paramInt1 == 0) && (paramInt2 == 0) && (paramInt3 == 0) && (paramInt4 == 0)) {
            return;
        }
        int i = paramWindow.getX();
        int j = paramWindow.getY();
        int k = paramWindow.getWidth();
        int m = paramWindow.getHeight();
        // Top and left deltas move the origin and shrink the size; bottom and right deltas only
        // grow it. Example: window at x=100, width 400, left delta -20 gives x=80, width 420.
        int n = i + paramInt2;
        int i1 = j + paramInt1;
        int i2 = k - paramInt2 + paramInt4;
        int i3 = m - paramInt1 + paramInt3;
        Dimension localDimension = paramWindow.getMinimumSize();
        // When clamped to the minimum width, a left-edge drag moves x back so the right edge stays
        // put. Example: x=100, width 400, min 300, left delta +150 gives x=250, width 250,
        // corrected to x=200, width 300.
        if (i2 < localDimension.width) {
            if (paramInt2 != 0) {
                n += i2 - localDimension.width;
            }
            i2 = localDimension.width;
        }
        // Same clamp vertically: a top-edge drag keeps the bottom edge fixed when the height is
        // held at the minimum.
        if (i3 < localDimension.height) {
            if (paramInt1 != 0) {
                i1 += i3 - localDimension.height;
            }
            i3 = localDimension.height;
        }

        paramWindow.setBounds(n, i1, i2, i3);

        if (Toolkit.getDefaultToolkit().isDynamicLayoutActive()) {
            paramWindow.validate();
            rootPane.repaint();
            if (!legacy) {
                return;
            }
        }

        // Without dynamic layout the window contents are not laid out during the drag, so the
        // newly exposed strip is painted here as feedback.
        Graphics localGraphics = paramWindow.getGraphics();
        // In sandbox mode the exposed strip is filled with outlineColor rather than copied from
        // the screen, and a one-pixel black outline is drawn on the new bounds.
        if (sandboxEnabled) {
            Insets localInsets = paramWindow.getInsets();
            localGraphics.setColor(outlineColor);

            if (i2 > k) {
                if (i > n) {
                    localGraphics.fillRect(1, 0, i2 - k, i3);
                    if (legacy) {
                        localGraphics.fillRect(k - localInsets.right - 1, 0, i2 - k, i3);
                    }
                } else {
                    localGraphics.fillRect(k - localInsets.right - 1, 0, i2 - k, i3);
                }
            }
            if (i3 > m) {
                if (j > i1) {
                    localGraphics.fillRect(0, 1, i2, i3 - m);
                    if (legacy) {
                        localGraphics.fillRect(0, m - localInsets.bottom - 1, i2, i3 - m);
                    }
                } else {
                    localGraphics.fillRect(0, m - localInsets.bottom - 1, i2, i3 - m);
                }
            }

            localGraphics.setColor(Color.black);
            localGraphics.fillRect(0, 0, i2, 1);
            localGraphics.fillRect(0, 1, 1, i3 - 1);
            localGraphics.fillRect(i2 - 1, 0, 1, i3);
            localGraphics.fillRect(0, i3 - localInsets.bottom - 1, i2, 1);

            if (!legacy) {
                localGraphics.setClip(0, 0, 0, 0);
                localGraphics.dispose();
                return;
            }
        }
        if (i2 > k) {
            if (i > n) {
                // Copies the edge pixels one pixel outward into the exposed strip.
                localGraphics.copyArea(0, 0, i2 - k, i3, 1, 0);
                if (legacy) {
                    localGraphics.copyArea(k, 0, i2 - k, i3, -1, 0);
                }
            } else {
                localGraphics.copyArea(k, 0, i2 - k, i3, -1, 0);
            }
        }
        if (i3 > m) {
            if (j > i1) {
                localGraphics.copyArea(0, 0, i2, i3 - m, 0, 1);
                if (legacy) {
                    localGraphics.copyArea(0, m, i2, i3 - m, 0, -1);
                }
            } else {
                localGraphics.copyArea(0, m, i2, i3 - m, 0, -1);
            }
        }

        localGraphics.setColor(Color.black);
        localGraphics.fillRect(0, 0, i2, 1);
        localGraphics.fillRect(0, 1, 1, i3 - 1);
        localGraphics.fillRect(i2 - 1, 0, 1, i3);
        localGraphics.fillRect(0, i3 - 1, i2, 1);
        localGraphics.setClip(0, 0, 0, 0);
        localGraphics.dispose();
    }

    // give the window listeners and actions access to the private state
    static RootPaneContainer getRootPaneContainer(AlloyRootPaneUI ui) {
        return ui.rootPaneContainer;
    }

    static AlloyTitlePane getTitlePane(AlloyRootPaneUI ui) {
        return ui.titlePane;
    }

    static int getDragDirection(AlloyRootPaneUI ui, Component c, int x, int y) {
        return ui.getDragDirection(c, x, y);
    }
}
