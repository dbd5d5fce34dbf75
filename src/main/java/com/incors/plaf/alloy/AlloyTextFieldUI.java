/*
 * Gives text fields state-dependent backgrounds: a theme color when disabled, a locked color when
 * read-only while the background is still a UI default, otherwise the field's own background.
 * Colors are looked up under the prefix from getPropertyPrefix, so subclasses with another prefix
 * read their own defaults. installDefaults reads them, paintSafely and paintBackground choose
 * between them on every paint, and propertyChange repaints on editable changes and tracks the
 * lockedBackground client property.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.JTextComponent;

public class AlloyTextFieldUI extends BasicTextFieldUI {
    protected Color inactiveBackground;
    protected Color lockedBackground;

    public static ComponentUI createUI(JComponent c) {
        return new AlloyTextFieldUI();
    }

    protected void installDefaults() {
        super.installDefaults();

        String prefix = getPropertyPrefix();

        // With the prefix TextField this reads TextField.inactiveBackground; a missing key leaves
        // null and the normal background is used.
        inactiveBackground = UIManager.getColor( prefix + ".inactiveBackground");

        JTextComponent c = getComponent();
        if (c != null) {
            // A lockedBackground client property set before install takes precedence over the
            // UIManager default.
            lockedBackground = (Color)c.getClientProperty("lockedBackground");
        }
        if (lockedBackground==null) {
            lockedBackground = UIManager.getColor( prefix + ".lockedBackground");
        }
    }

    protected void uninstallDefaults() {
        super.uninstallDefaults();
        inactiveBackground = null;
        lockedBackground = null;
    }

    protected void paintSafely(Graphics g) {
        JTextComponent c = getComponent();
        // Opaque fields get their fill from the basic painting; a non-opaque field is filled here
        // only when the chosen color has alpha below 255.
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

        // Disabled is checked first; the locked color is used only while the background is a
        // UIResource, so an application-set color survives read-only mode.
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
            // The chosen background depends on editability, so the field is repainted at once.
            getComponent().repaint();
            if (!AlloyColorScheme.legacyFlag) return;
        }
        if (evt.getPropertyName().equals("lockedBackground")) {
            // A null new value falls back to the UI default, as at install time.
            lockedBackground = (Color)evt.getNewValue();
            if (lockedBackground==null) {
                lockedBackground = UIManager.getColor( getPropertyPrefix() + ".lockedBackground");
            }
        }
    }
}
