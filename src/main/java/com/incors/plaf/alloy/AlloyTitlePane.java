package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicGraphicsUtils;

import com.incors.plaf.GradientColor;
import com.incors.util.ColorUtil;

/**
 * Title pane of a window decorated by the look and feel: the window icon that opens the system
 * menu, the title, and the iconify, maximize, restore and close buttons. Decoration styles: 1
 * frame, 2 plain dialog, 3 information, 4 question, 5 warning, 6 error. The static methods lay out
 * and paint the internal frame title pane (AlloyInternalFrameTitlePane) in the same way.
 */
public abstract class AlloyTitlePane extends JComponent {

    static final int CLOSE = 0;
    static final int ICONIFY = 1;
    static final int MAXIMIZE = 2;
    static final int RESTORE = 3;

    /**
     * A palette shows neither icon nor title, only its close button.
     */
    static final int PALETTE_HEIGHT = 13;

    private final JMenu menu = new JMenu();
    private final JMenuBar menuBar = new JMenuBar() {
        public void paint(Graphics g) {
            Image image = AlloyPaintUtils.getWindowIcon(getWindow());
            if (image != null) {
                g.drawImage(image, 0, 0, getWidth(), getHeight(), null);
            }
        }
    };
    private final Action closeAction = new CloseAction(this);
    private final Action iconifyAction = new IconifyAction(this);
    private final Action maximizeAction = new MaximizeAction(this);
    private final Action restoreAction = new RestoreAction(this);
    // trailing one first
    private final JButton[] buttons = { createButton(closeAction, CLOSE), createButton(restoreAction, RESTORE),
            createButton(maximizeAction, MAXIMIZE), createButton(iconifyAction, ICONIFY) };
    private final Rectangle titleArea = new Rectangle();
    private int style = 1;
    private boolean palette;

    protected AlloyTitlePane() {
        setFont(UIManager.getFont("InternalFrame.titleFont"));
        setOpaque(true);
        // a resize cursor of the window border does not carry over to the title
        setCursor(Cursor.getDefaultCursor());
        menuBar.setOpaque(false);
        menu.setOpaque(false);
        menuBar.add(menu);
        menu.add(restoreAction);
        menu.add(iconifyAction);
        menu.add(maximizeAction);
        menu.addSeparator();
        menu.add(closeAction);
        add(menuBar);
        for (int i = 0; i < buttons.length; i++) {
            add(buttons[i]);
        }
    }

    abstract Window getWindow();

    public abstract boolean isResizable();

    public abstract void close();

    public abstract void iconify();

    public abstract boolean isIconified();

    public abstract void maximize();

    public abstract boolean isMaximized();

    public abstract void restore();

    public abstract void uninstall();

    public void showSystemMenu() {
        menu.doClick(0);
    }

    public void setDecorationStyle(int style) {
        this.style = style;
        updateButtons();
    }

    public void setPalette(boolean palette) {
        this.palette = palette;
        updateButtons();
    }

    /**
     * Only a frame iconifies, maximizes and restores, and only a resizable one maximizes; the
     * maximize button turns into the restore button while the window is maximized.
     */
    void updateButtons() {
        boolean frame = style == 1 && !palette;
        boolean sizable = frame && isResizable();
        boolean maximized = isMaximized();
        buttons[1].setVisible(sizable && maximized);
        buttons[2].setVisible(sizable && !maximized);
        buttons[3].setVisible(frame);
        iconifyAction.setEnabled(frame);
        maximizeAction.setEnabled(sizable && !maximized);
        restoreAction.setEnabled(maximized || isIconified());
        revalidate();
        repaint();
    }

    private String getTitle() {
        Window w = getWindow();
        if (w instanceof Frame) {
            return ((Frame) w).getTitle();
        }
        return w instanceof Dialog ? ((Dialog) w).getTitle() : null;
    }

    public Dimension getPreferredSize() {
        return getTitleSize(this, getTitle(), palette);
    }

    public Dimension getMinimumSize() {
        return getTitleSize(this, null, palette);
    }

    public void doLayout() {
        layoutTitlePane(this, menuBar, AlloyPaintUtils.getWindowIcon(getWindow()) == null ? 0 : 16, buttons, palette, titleArea);
    }

    protected void paintComponent(Graphics g) {
        boolean active = getWindow().isActive();
        paintTitle(g, this, style, UIManager.getColor(active ? "activeCaption" : "inactiveCaption"),
                UIManager.getColor(active ? "activeCaptionText" : "inactiveCaptionText"), palette ? null : getTitle(), titleArea);
    }

    private JButton createButton(Action action, int kind) {
        JButton button = new JButton(new ButtonIcon(kind));
        configureButton(button);
        button.addActionListener(action);
        button.setToolTipText((String) action.getValue(Action.NAME));
        return button;
    }

    /**
     * A title button shows nothing but its ButtonIcon.
     */
    static void configureButton(AbstractButton button) {
        button.setContentAreaFilled(false);
        button.setBorderPainted(false);
        button.setOpaque(false);
        button.setFocusable(false);
    }

    /**
     * Height from the font (at least the 16 pixel icon) or the palette height; width for the
     * visible children and the title.
     */
    static Dimension getTitleSize(Container c, String title, boolean palette) {
        FontMetrics fm = c.getFontMetrics(c.getFont());
        int w = 10;
        if (!palette && title != null) {
            w += SwingUtilities.computeStringWidth(fm, title);
        }
        Component[] parts = c.getComponents();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].isVisible()) {
                w += 20;
            }
        }
        return new Dimension(w, palette ? PALETTE_HEIGHT : Math.max(fm.getHeight(), 16) + 6);
    }

    /**
     * Puts the system menu icon (iconWidth wide, none in a palette) at the leading edge and the
     * visible buttons, trailing one first, at the trailing edge, each h - 6 square (h - 4 in a
     * palette); the title area is the space left between them.
     */
    static void layoutTitlePane(Container c, Component menu, int iconWidth, Component[] buttons, boolean palette, Rectangle area) {
        boolean ltr = AlloyPaintUtils.isLeftToRight(c);
        int w = c.getWidth();
        int h = c.getHeight();
        int s = h - (palette ? 4 : 6);
        if (palette) {
            iconWidth = 0;
        }
        menu.setBounds(ltr ? 3 : w - 3 - iconWidth, (h - 16) / 2, iconWidth, 16);
        int lead = iconWidth == 0 ? 5 : iconWidth + 8;
        int trail = 3;
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].isVisible()) {
                buttons[i].setBounds(ltr ? w - trail - s : trail, (h - s) / 2, s, s);
                trail += s + 2;
            }
        }
        trail += 4;
        area.setBounds(ltr ? lead : trail, 0, Math.max(w - lead - trail, 0), h);
    }

    /**
     * Fills the title bar with its gradient: an error title with the close gradient, a warning
     * title with the maximize gradient, any other with the caption background given; then draws
     * the title, truncated to the title area.
     */
    static void paintTitle(Graphics g, JComponent c, int style, Color background, Color foreground, String title, Rectangle area) {
        if (style == 6) {
            background = UIManager.getColor("AlloyTitlePane.closeBackground");
        } else if (style == 5) {
            background = UIManager.getColor("AlloyTitlePane.maximizeBackground");
        }
        fill(g, background, 0, 0, c.getWidth(), c.getHeight());
        FontMetrics fm = c.getFontMetrics(c.getFont());
        String text = AlloyPaintUtils.truncateText(title, fm, area.width);
        int x = AlloyPaintUtils.isLeftToRight(c) ? area.x : area.x + area.width - SwingUtilities.computeStringWidth(fm, text);
        g.setFont(c.getFont());
        g.setColor(foreground);
        BasicGraphicsUtils.drawString(c, (Graphics2D) g, text, x, (c.getHeight() - fm.getHeight()) / 2 + fm.getAscent());
    }

    private static void fill(Graphics g, Color color, int x, int y, int w, int h) {
        if (color instanceof GradientColor) {
            ((GradientColor) color).paintVerticalGradient(g, x, y, w, h);
        } else if (color != null) {
            g.setColor(color);
            g.fillRect(x, y, w, h);
        }
    }

    /**
     * Face of a title button: its gradient (close and maximize have their own, iconify the
     * control colour) lightened on rollover and darkened when pressed, a bevel frame and the
     * glyph. It fills the whole button, so the layout alone sizes it.
     */
    static class ButtonIcon implements Icon {
        private final int kind;

        ButtonIcon(int kind) {
            this.kind = kind;
        }

        public int getIconWidth() {
            return 16;
        }

        public int getIconHeight() {
            return 16;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            int w = c.getWidth();
            int h = c.getHeight();
            ButtonModel model = ((AbstractButton) c).getModel();
            fill(g, UIManager.getColor(kind == CLOSE ? "AlloyTitlePane.closeBackground" : kind == ICONIFY ? "control"
                    : "AlloyTitlePane.maximizeBackground"), 1, 1, w - 2, h - 2);
            if (model.isPressed() || model.isRollover()) {
                g.setColor(ColorUtil.adjust(UIManager.getColor(model.isPressed() ? "controlShadow" : "controlHighlight"), 120));
                g.fillRect(1, 1, w - 2, h - 2);
            }
            Color dark = UIManager.getColor("controlDkShadow");
            AlloyPaintUtils.drawBevelFrame(g, dark, 0, 0, w, h);
            // the glyph takes the middle half
            int m = w / 4;
            int s = w - 2 * m;
            g.setColor(dark.darker());
            switch (kind) {
            case CLOSE:
                g.drawLine(m, m, m + s - 1, m + s - 1);
                g.drawLine(m + 1, m, m + s - 1, m + s - 2);
                g.drawLine(m, m + s - 1, m + s - 1, m);
                g.drawLine(m, m + s - 2, m + s - 2, m);
                break;
            case ICONIFY:
                g.fillRect(m, m + s - 2, s, 2);
                break;
            case MAXIMIZE:
                g.drawRect(m, m, s - 1, s - 1);
                g.fillRect(m, m, s, 2);
                break;
            default:
                g.fillRect(m + 2, m, s - 2, 1);
                g.fillRect(m + s - 1, m, 1, s - 3);
                g.drawRect(m, m + 2, s - 3, s - 3);
                g.fillRect(m, m + 2, s - 2, 2);
            }
        }
    }
}
