package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import com.incors.plaf.GradientColor;
import com.incors.util.ColorUtil;

/**
 * The borders the look and feel installs. Each is one shared instance that reads its colours from
 * UIManager ("controlDkShadow" the border colour, "controlHighlight", "controlShadow", the caption
 * gradients) when it paints.
 */
public class AlloyBorders
{
    private static final Border buttonBorder = new ButtonBorder();
    private static final Border textFieldBorder = new TextFieldBorder();
    private static final Border toolBarBorder = new ToolBarBorder();
    private static final Border popupMenuBorder = new PopupMenuBorder();
    private static final Border frameBorder = new FrameBorder(4, "activeCaption", "inactiveCaption");
    private static final Border paletteBorder = new FrameBorder(2, "activeCaption", "inactiveCaption");
    // warning and error dialogs take the colours of the title pane's maximize and close buttons
    private static final Border warningDialogBorder = new FrameBorder(4, "AlloyTitlePane.maximizeBackground", "AlloyTitlePane.maximizeBackground");
    private static final Border errorDialogBorder = new FrameBorder(4, "AlloyTitlePane.closeBackground", "AlloyTitlePane.closeBackground");

    public static Border getButtonBorder()
    {
        return buttonBorder;
    }

    public static Border getToggleButtonBorder()
    {
        return buttonBorder;
    }

    public static Border getTextFieldBorder()
    {
        return textFieldBorder;
    }

    public static Border getToolBarBorder()
    {
        return toolBarBorder;
    }

    public static Border getPopupMenuBorder()
    {
        return popupMenuBorder;
    }

    public static Border getFrameBorder()
    {
        return frameBorder;
    }

    public static Border getDialogBorder()
    {
        return frameBorder;
    }

    public static Border getPaletteBorder()
    {
        return paletteBorder;
    }

    public static Border getWarningDialogBorder()
    {
        return warningDialogBorder;
    }

    public static Border getErrorDialogBorder()
    {
        return errorDialogBorder;
    }

    /**
     * A rounded frame in the border colour with a raised bevel inside, sunken while the button is
     * pressed or selected. In a tool bar with "isRolloverBorderEffect" it shows only under the
     * mouse, pressed or selected.
     */
    static class ButtonBorder extends AlloyBorder
    {
        public Insets computeBorderInsets(JComponent c, Insets insets)
        {
            insets.set(2, 2, 2, 2);
            return insets;
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
        {
            ButtonModel model = ((AbstractButton) c).getModel();
            boolean down = model.isSelected() || (model.isPressed() && model.isArmed());
            Component parent = c.getParent();
            if (parent instanceof JToolBar && !down && !model.isRollover()
                    && ((JToolBar) parent).getClientProperty("isRolloverBorderEffect") == Boolean.TRUE)
                return;
            Color highlight = UIManager.getColor("controlHighlight");
            Color shadow = UIManager.getColor("controlShadow");
            AlloyPaintUtils.drawSquareFrame(g, UIManager.getColor(c.isEnabled() ? "controlDkShadow" : "controlShadow"), x, y, w, h);
            AlloyPaintUtils.drawInsetTopLeft(g, down ? shadow : highlight, x + 1, y + 1, w - 2, h - 2);
            AlloyPaintUtils.drawInsetBottomRight(g, down ? highlight : shadow, x + 1, y + 1, w - 2, h - 2);
        }
    }

    /**
     * A frame in the border colour with a sunken shadow line inside.
     */
    static class TextFieldBorder extends AlloyBorder
    {
        public Insets computeBorderInsets(JComponent c, Insets insets)
        {
            insets.set(2, 2, 2, 2);
            return insets;
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
        {
            AlloyPaintUtils.drawBevelFrame(g, UIManager.getColor(c.isEnabled() ? "controlDkShadow" : "controlShadow"), x, y, w, h);
            AlloyPaintUtils.drawInsetTopLeft(g, UIManager.getColor("controlShadow"), x + 1, y + 1, w - 2, h - 2);
        }
    }

    /**
     * A floatable tool bar gets a grip of the dotted pattern at its leading end (its top when
     * vertical).
     */
    static class ToolBarBorder extends AlloyBorder
    {
        private static final int GRIP = 12;

        public Insets computeBorderInsets(JComponent c, Insets insets)
        {
            insets.set(2, 2, 2, 2);
            JToolBar toolBar = (JToolBar) c;
            if (toolBar.isFloatable())
            {
                if (toolBar.getOrientation() == JToolBar.VERTICAL)
                    insets.top = GRIP;
                else if (AlloyPaintUtils.isLeftToRight(c))
                    insets.left = GRIP;
                else
                    insets.right = GRIP;
            }
            return insets;
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
        {
            JToolBar toolBar = (JToolBar) c;
            if (!toolBar.isFloatable()) return;
            // translucent dots, so the pattern leaves the bar's background between them
            Color highlight = ColorUtil.adjust(UIManager.getColor("controlHighlight"), 224);
            Color shadow = ColorUtil.adjust(UIManager.getColor("controlDkShadow"), 224);
            if (toolBar.getOrientation() == JToolBar.VERTICAL)
                AlloyPaintUtils.paintPatternRenderer(g, x + 2, y + 2, w - 4, GRIP - 4, 1, null, highlight, shadow);
            else if (AlloyPaintUtils.isLeftToRight(c))
                AlloyPaintUtils.paintPatternRenderer(g, x + 2, y + 2, GRIP - 4, h - 4, 1, null, highlight, shadow);
            else
                AlloyPaintUtils.paintPatternRenderer(g, x + w - GRIP + 2, y + 2, GRIP - 4, h - 4, 1, null, highlight, shadow);
        }
    }

    /**
     * A line in the border colour and, while popup shadows are enabled, a drop shadow to the right
     * and below, in the area AlloyPopupMenuUI leaves unfilled.
     */
    static class PopupMenuBorder extends AlloyBorder
    {
        private static final int SHADOW = 4;

        public Insets computeBorderInsets(JComponent c, Insets insets)
        {
            int s = AlloyPopupMenuUI.popupShadowEnabled ? SHADOW : 0;
            insets.set(1, 1, 1 + s, 1 + s);
            return insets;
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
        {
            int s = AlloyPopupMenuUI.popupShadowEnabled ? SHADOW : 0;
            int mx = x + w - s;
            int my = y + h - s;
            g.setColor(UIManager.getColor("controlDkShadow"));
            g.drawRect(x, y, w - s - 1, h - s - 1);
            // column i right of the menu and row i below it fade outwards
            for (int i = 0; i < s; i++)
            {
                g.setColor(new Color(0, 0, 0, 64 * (s - i) / s));
                g.fillRect(mx + i, y + s, 1, my + i + 1 - (y + s));
                g.fillRect(x + s, my + i, mx + i - (x + s), 1);
            }
        }
    }

    /**
     * The border of decorated windows and internal frames: strips in the caption colour of the
     * active or inactive window (internal frame: selected or not), a rounded outline in the border
     * colour and a shadow line inside.
     */
    static class FrameBorder extends AlloyBorder
    {
        private final int thickness;
        private final String activeKey;
        private final String inactiveKey;

        FrameBorder(int thickness, String activeKey, String inactiveKey)
        {
            this.thickness = thickness;
            this.activeKey = activeKey;
            this.inactiveKey = inactiveKey;
        }

        public Insets computeBorderInsets(JComponent c, Insets insets)
        {
            insets.set(thickness, thickness, thickness, thickness);
            return insets;
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
        {
            boolean active;
            if (c instanceof JInternalFrame)
                active = ((JInternalFrame) c).isSelected();
            else
            {
                Window window = SwingUtilities.getWindowAncestor(c);
                active = window != null && window.isActive();
            }
            Color color = UIManager.getColor(active ? activeKey : inactiveKey);
            int t = thickness;
            fillStrip(g, color, x, y, w, h, x, y, w, t);
            fillStrip(g, color, x, y, w, h, x, y + h - t, w, t);
            fillStrip(g, color, x, y, w, h, x, y + t, t, h - 2 * t);
            fillStrip(g, color, x, y, w, h, x + w - t, y + t, t, h - 2 * t);
            AlloyPaintUtils.drawSquareFrame(g, UIManager.getColor("controlDkShadow"), x, y, w, h);
            g.setColor(UIManager.getColor("controlShadow"));
            g.drawRect(x + t - 1, y + t - 1, w - 2 * t + 1, h - 2 * t + 1);
        }

        /**
         * A gradient colour runs top to bottom across the whole border, as it does across the title,
         * so each strip shows its part of it.
         */
        private static void fillStrip(Graphics g, Color color, int x, int y, int w, int h, int sx, int sy, int sw, int sh)
        {
            if (color instanceof GradientColor)
            {
                Graphics strip = g.create();
                strip.clipRect(sx, sy, sw, sh);
                ((GradientColor) color).paintVerticalGradient(strip, x, y, w, h);
                strip.dispose();
            } else
            {
                g.setColor(color);
                g.fillRect(sx, sy, sw, sh);
            }
        }
    }
}
