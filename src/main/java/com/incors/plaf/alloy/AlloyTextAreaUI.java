/*
 * Paints a text area's background in a color chosen from its state: a theme color when disabled, a
 * locked color when read-only while the background is still a UI default, otherwise the
 * component's own background. installDefaults reads both colors and uninstallDefaults drops them.
 * paintSafely adds the fill for non-opaque areas with a translucent color, and propertyChange
 * repaints on editable changes and follows lockedBackground updates.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.JTextComponent;

public class AlloyTextAreaUI extends BasicTextAreaUI {

    /**
     * Color for a disabled area; null when the look and feel defines none, and then the normal
     * background is used.
     */
    protected Color inactiveBackground;
    protected Color lockedBackground;

    public static ComponentUI createUI(JComponent c) {
        return new AlloyTextAreaUI();
    }

    protected void installDefaults() {
        super.installDefaults();
        inactiveBackground = UIManager.getColor("TextArea.inactiveBackground");
        JTextComponent c = getComponent();
        if (c != null) {
            // A lockedBackground client property set before install wins; the UIManager default is
            // read only when it is absent.
            lockedBackground = (Color)c.getClientProperty("lockedBackground");
        }
        if (lockedBackground == null) {
            lockedBackground = UIManager.getColor("TextArea.lockedBackground");
        }
    }

    protected void uninstallDefaults() {
        super.uninstallDefaults();
        inactiveBackground = null;
        lockedBackground = null;
    }

    protected void paintSafely(Graphics g) {
        JTextComponent c = getComponent();
        // The basic painting fills the background only for opaque components, so a non-opaque area
        // gets a fill here only when the chosen color is translucent: alpha 128 fills, alpha 255
        // does not.
        if (! c.isOpaque()) {
            Color bg = null;
            if (!c.isEnabled() && inactiveBackground != null) {
                bg = inactiveBackground;
            } else if (!c.isEditable() && lockedBackground!=null && c.getBackground() instanceof UIResource) {
                bg = lockedBackground;
            }
            if (bg == null) {
                bg = c.getBackground();
            }
            if ((bg!=null) && (bg.getAlpha()<0xFF)) {
                paintBackground(g);
            }
        }
        super.paintSafely(g);
    }

    protected void paintBackground(Graphics g) {
        JTextComponent c = getComponent();
        Color bg = null;

        // Disabled wins over read-only, and the locked color applies only while the background is
        // a UIResource, so a color the application set is kept.
        if (!c.isEnabled() && inactiveBackground != null) {
            bg = inactiveBackground;
        } else if (!c.isEditable() && lockedBackground!=null && c.getBackground() instanceof UIResource) {
            bg = lockedBackground;
        }
        if (bg == null) {
            bg = c.getBackground();
        }
        g.setColor(bg);
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }

    protected void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);

        if (evt.getPropertyName().equals("editable")) {
            // Editability changes the chosen background, so the whole area is repainted.
            getComponent().repaint();
            if (!AlloyColorScheme.legacyFlag) return;
        }
        if (evt.getPropertyName().equals("lockedBackground")) {
            // Keeps the field in step with the client property; a null value falls back to the
            // UI default, as at install time.
            lockedBackground = (Color)evt.getNewValue();
            if (lockedBackground == null) {
                lockedBackground = UIManager.getColor("TextArea.lockedBackground");
            }
        }
    }
}
