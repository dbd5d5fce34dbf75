/*
 * Paints toggle buttons with Alloy colors, gradients and derived icons, with separate handling for
 * buttons inside a toolbar. One shared UI instance serves every button, so its rectangles and
 * selected-toolbar color are shared and reused on each paint. installUI sets rollover from the
 * toolbar or UIManager defaults and records the button's original value, which uninstallUI
 * restores. update fills the background from the toolbar or the button's StateColor, then paint
 * lays out and draws icon, text and focus; paintIcon builds state variants of toolbar icons once
 * and caches them per source icon.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.metal.MetalToggleButtonUI;
import javax.swing.text.View;

import com.incors.plaf.GradientColor;
import com.incors.plaf.StateColor;

public class AlloyToggleButtonUI extends MetalToggleButtonUI {
    /**
     * Returned by createUI for every button, so nothing in this class may hold per-button state
     * between calls.
     */
    private final static AlloyToggleButtonUI sharedInstance = new AlloyToggleButtonUI();

    // Original rollover-enabled values of buttons changed by setRolloverEnabled
    private final static Map rolloverEnabledStates = new WeakHashMap();
    /**
     * Keys are weak, so entries disappear once a button is no longer referenced elsewhere.
     */
    private final static Map rolloverStateCache = new WeakHashMap();

    /**
     * Fill for a selected, enabled toolbar button; re-read from UIManager each time a button is
     * installed.
     */
    private Color toolBarSelectedBackground;

    /**
     * Scratch rectangles reused by paint for every button; painting must stay on one thread for
     * this sharing to work.
     */
    Rectangle iconRect = new Rectangle();
    Rectangle textRect = new Rectangle();
    Rectangle viewRect = new Rectangle();


    public static ComponentUI createUI(JComponent b) {
        return sharedInstance;
    }


    public void installUI(JComponent c) {
        super.installUI(c);
        // Adjust the rollover setting to the parent toolbar or the defaults
        //
        if (c instanceof AbstractButton) {
            AbstractButton b = (AbstractButton)c;
            // Must run before the toolbar checks below so rollover matches the parent the button
            // has at install time.
            setRolloverEnabled(b);

            Container p = b.getParent();
            if (p instanceof JToolBar) {

                // Initialize default margin of toolbar buttons
                if ((b.getMargin() == null) ||
                    (b.getMargin() instanceof UIResource)) {
                    Insets margin = UIManager.getInsets("ToggleButton.toolBarMargin");
                    if (margin != null) {
                        b.setMargin(margin);
                    }
                }

                // Center the button horizontally
                if (b.getAlignmentX() != 0.5f) {
                    b.setAlignmentX(0.5f);
                }
            }
        }
    }

    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        // Reset the isRollover property, if necessary.
        //
        if (c instanceof AbstractButton) {
            AbstractButton b = (AbstractButton)c;

            // Restore isRollover to its previous value, when necessary

            Boolean value = (Boolean)rolloverEnabledStates.get(b);
            // A value exists only if setRolloverEnabled changed the button, so untouched buttons
            // keep their current setting.
            if (value != null) {
                b.setRolloverEnabled(value.booleanValue());
                // Turning rollover off does not clear a rollover already in the model, so it is
                // cleared here to avoid a stuck highlight.
                if ( !value.booleanValue() &&
                     b.getModel().isRollover() ) {
                    b.getModel().setRollover(false);
                }
            }
        }
    }

    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);

        // Overwrites the shared field on every install, so the last installed button's defaults
        // apply to all.
        toolBarSelectedBackground = UIManager.getColor("ToggleButton.toolBarSelectedBackground");
    }

    protected void installListeners(AbstractButton b) {
        super.installListeners(b);

        // When a ToggleButtonListener is stored as a client property keyed by this UI, it is also
        // registered for hierarchy events.
        ToggleButtonListener l = (ToggleButtonListener)b.getClientProperty(this);
        if (l!=null) {
            b.addHierarchyListener(l);
        }
    }

    protected void uninstallListeners(AbstractButton b) {
        // Looked up under the same key as in installListeners, so the listener found there is the
        // one removed.
        ToggleButtonListener l = (ToggleButtonListener)b.getClientProperty(this);
        if (l!=null) {
            b.removeAncestorListener(l);
            b.removeHierarchyListener(l);
        }
        super.uninstallListeners(b);
    }

    protected BasicButtonListener createButtonListener(AbstractButton b) {
        // Each button gets its own listener even though the UI instance is shared.
        return new ToggleButtonListener(b);
    }


    /**
     * If necessary, set rollover enabled for the caller.
     */
    protected static void setRolloverEnabled( AbstractButton b ) {
        // Current value
        boolean isEnabled = b.isRolloverEnabled();
        //
        // Determine New value
        //
        boolean shouldEnableRollover;
        // The choice depends on the parent at call time, so a button moved into or out of a
        // toolbar needs another call.
        Container p = b.getParent();

        if ( p instanceof JToolBar ) {
            // Compared by identity, so the client properties must hold the Boolean.TRUE constant
            // itself to enable rollover.
            shouldEnableRollover =
                (((JToolBar)p).getClientProperty("isRolloverIconEffect") == Boolean.TRUE ||
                 ((JToolBar)p).getClientProperty("isRolloverBorderEffect") == Boolean.TRUE);
            // With legacyFlag set, the toolbar properties are ignored and the UIManager default
            // decides.
            if (AlloyColorScheme.legacyFlag) {
                shouldEnableRollover = (UIManager.
                                                                 get( "ToggleButton.isRollover" ) == Boolean.TRUE );
            }
        } else {
            // Outside a toolbar only the ToggleButton.isRollover default counts; an absent key
            // disables rollover.
            shouldEnableRollover =
                (UIManager.get("ToggleButton.isRollover") == Boolean.TRUE );
        }
        //
        // Set new value, if it has changed:
        //
        //
        if ( isEnabled != shouldEnableRollover ) {
            // Only the first change is recorded, so a repeated install keeps the true original
            // value rather than one already changed here.
            if ( !rolloverEnabledStates.containsKey(b) ) {
                rolloverEnabledStates.put(
                                          b, new Boolean(b.isRolloverEnabled())
                                          );
            }
            b.setRolloverEnabled( shouldEnableRollover );
        }
    }


    public void update(Graphics g, JComponent c) {
        boolean legacy = AlloyColorScheme.legacyFlag;
        // Non-opaque buttons whose content area is not filled get no background and go straight to
        // paint.
        if (c.isOpaque() ||
            ((c instanceof AbstractButton) && (((AbstractButton)c).isContentAreaFilled()))) {
            boolean isSelected = c instanceof AbstractButton && ((AbstractButton)c).getModel().isSelected();
            Container p = c.getParent();

            // Toolbar buttons take a separate path that, without legacyFlag, ends in paint and
            // returns before the general fill below.
            if (p instanceof JToolBar) {
                // an opaque toolbar supplies the background, otherwise the button's own background is used
                toolBarBackground: {
                    if (p.isOpaque()) {
                        // A StateColor is reduced to its normal or disabled variant by the
                        // toolbar's enabled state before use.
                        Color paint = p.getBackground();
                        if (paint instanceof StateColor) {
                            StateColor alloyColor = (StateColor)paint;
                            if (p.isEnabled()) {
                                paint = alloyColor.getNormal();
                                if (legacy) paint = alloyColor.getDisabled();
                            } else {
                                paint = alloyColor.getDisabled();
                            }
                        }
                        // A null toolbar color ends the block, so neither toolbar nor button
                        // background is filled.
                        if (paint==null) break toolBarBackground;
                        // Offsets make the gradient line up with the whole toolbar: a button at y
                        // 4 in a 30-pixel toolbar draws the gradient from -4 to 26, showing only
                        // its own slice.
                        if (paint instanceof GradientColor) {
                            // using gradients
                            if ( ((JToolBar)p).getOrientation()==SwingConstants.HORIZONTAL ) {
                                ((GradientColor)paint).paintVerticalGradient(g,0, -c.getY(), c.getWidth(), p.getHeight());
                                // Without legacyFlag the toolbar gradient is the whole background
                                // and the button's own color below is skipped.
                                if (!legacy) break toolBarBackground;
                            }
                            ((GradientColor)paint).paintHorizontalGradient(g,-c.getX(), 0, p.getWidth(), c.getHeight());
                            if (!legacy) break toolBarBackground;
                        }
                        g.setColor(paint);
                        g.fillRect(0,0,c.getWidth(),c.getHeight());
                        if (!legacy) break toolBarBackground;
                    }
                    // Reached when the toolbar is not opaque; the button's own background is
                    // resolved like the toolbar's.
                    Color paint = c.getBackground();
                    if (paint instanceof StateColor) {
                        StateColor alloyColor = (StateColor)paint;
                        if (c.isEnabled()) {
                            paint = alloyColor.getNormal();
                            if (legacy) paint = alloyColor.getDisabled();
                        } else {
                            paint = alloyColor.getDisabled();
                        }
                    }
                    if (paint!=null) {
                        g.setColor(paint);
                        g.fillRect(0,0,c.getWidth(),c.getHeight());
                    }
                }

                // The selected fill stays inside the border insets, so the border painted later is
                // not covered.
                if (isSelected && c.isEnabled()) {
                    Insets insets = AlloyPaintUtils.getBorderInsets(c, null);

                    int x = insets.left;
                    int y = insets.top;
                    int w = c.getWidth()-(insets.left+insets.right);
                    int h = c.getHeight()-(insets.top+insets.bottom);

                    if (toolBarSelectedBackground instanceof GradientColor) {
                        // using gradients
                        ((GradientColor)toolBarSelectedBackground).paintVerticalGradient(g,x, y, w, h);
                        if (legacy) {
                            g.setColor(toolBarSelectedBackground);
                            g.fillRect(x,y,w,h);
                        }
                    } else {
                        g.setColor(toolBarSelectedBackground);
                        g.fillRect(x,y,w,h);
                    }
                }
                // Returning here keeps the general fill below from painting over the toolbar look.
                if (!legacy) {
                    paint(g,c);
                    return;
                }
            }

            // The general fill, like the selected one, covers only the area inside the border.
            Insets insets = AlloyPaintUtils.getBorderInsets(c, null);
            int x = insets.left;
            int y = insets.top;
            int w = c.getWidth()-(insets.left+insets.right);
            int h = c.getHeight()-(insets.top+insets.bottom);

            Color paint = c.getBackground();
            if (paint!=null) {

                stateColor: {
                    // For an enabled button the first matching state wins, in the order pressed,
                    // selected, rollover, normal; a disabled one uses the disabled-selected or
                    // disabled variant.
                    if (paint instanceof StateColor) {
                        StateColor alloyColor = (StateColor)paint;
                        if (c.isEnabled()) {
                            if (c instanceof AbstractButton && ((AbstractButton)c).getModel().isPressed()) {
                                paint = alloyColor.getPressed();
                                if (!legacy) break stateColor;
                            }
                            if (isSelected) {
                                paint = alloyColor.getSelected();
                                if (!legacy) break stateColor;
                            }
                            if (c instanceof AbstractButton && ((AbstractButton)c).getModel().isRollover()) {
                                paint = alloyColor.getRollover();
                                if (!legacy) break stateColor;
                            }
                            paint = alloyColor.getNormal();
                            if (!legacy) break stateColor;
                        }
                        if (isSelected) {
                            paint = alloyColor.getDisabledSelected();
                            if (legacy) {
                                paint = alloyColor.getDisabled();
                            }
                        } else {
                            paint = alloyColor.getDisabled();
                        }
                    }
                }
                // Gradients run top to bottom over the inner area; plain colors are a flat fill.
                if (paint instanceof GradientColor) {
                    // using gradients
                    ((GradientColor)paint).paintVerticalGradient(g,x, y, w, h);
                    if (legacy) {
                        g.setColor(paint);
                        g.fillRect(x,y,w,h);
                    }
                } else {
                    g.setColor(paint);
                    g.fillRect(x,y,w,h);
                }

            }
        }
        paint(g,c);
    }

    /**
     * Lays out and paints the icon, the text and the focus of the button.
     */
    public void paint(Graphics g,JComponent c) {

        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();

        Dimension size = b.getSize();

        Insets i = b.getInsets();

        Rectangle iconRect = this.iconRect;
        Rectangle textRect = this.textRect;
        Rectangle viewRect = this.viewRect;

        // Cleared before layout so sizes from the previous button painted with this shared UI
        // cannot leak in.
        textRect.setBounds(0,0,0,0);
        iconRect.setBounds(0,0,0,0);

        // The view area is the button minus its insets, e.g. a 100 by 30 button with insets of 4
        // gives a 92 by 22 area at 4,4.
        viewRect.setBounds( i.left, i.top,
                            size.width - (i.right + i.left),
                            size.height - (i.bottom + i.top));

        // layout the text and icon
        g.setFont( c.getFont() );
        FontMetrics fm = g.getFontMetrics();

        int iconTextGap = 0;
        // When isJava13 reports true the gap stays 0 and getIconTextGap is not called.
        if (!AlloyPaintUtils.isJava13())  {
            iconTextGap = b.getIconTextGap();
        }

        // Fills iconRect and textRect and returns the text, possibly shortened to fit the view
        // area.
        String text = SwingUtilities.layoutCompoundLabel(
                 c, fm, b.getText(), b.getIcon(),
                 b.getVerticalAlignment(), b.getHorizontalAlignment(),
                 b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
                 viewRect, iconRect, textRect,
                 iconTextGap );

        // Paint the Icon
        if(g.hitClip(iconRect.x,iconRect.y,iconRect.width,iconRect.height))
            paintIcon(g, b, iconRect);

        // Draw the Text
        if((text != null) && (text.length()!=0) && g.hitClip(textRect.x,textRect.y,textRect.width,textRect.height)) {
            // HTML text carries a View under BasicHTML.propertyKey and is drawn through that view
            // instead of as a plain string.
            View v = (View) c.getClientProperty(BasicHTML.propertyKey);
            if (v != null) {
                v.paint(g, textRect);
                if (AlloyColorScheme.legacyFlag)
                    paintText(g, b, textRect, text);
            } else {
                paintText(g, b, textRect, text);
            }
        }

        // draw the focus frame.
        if (b.hasFocus() && b.isFocusPainted())
            paintFocus(g, b, viewRect, textRect, iconRect);

    }

    protected void paintText(
            Graphics g, AbstractButton b, Rectangle textRect, String text) {
        // Metrics come from the font set in paint, so the baseline below matches the layout.
        FontMetrics fm = g.getFontMetrics();

        // Enabled buttons use their foreground; disabled ones use the disabled text color from the
        // Metal defaults.
        if (b.isEnabled()) {
            // *** paint the text normally

            g.setColor(b.getForeground());
            if (AlloyColorScheme.legacyFlag) {
                g.setColor(getDisabledTextColor());
            }
        } else {
            // *** paint the text disabled
            g.setColor( getDisabledTextColor() );
        }

        // The baseline is the top of textRect plus the ascent; drawString also underlines the
        // mnemonic character.
        BasicGraphicsUtils.drawString(g,text,b.getMnemonic(), textRect.x,textRect.y+fm.getAscent());
    }

    public void paintFocus(Graphics g,AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect){
        // Toolbar buttons show no focus frame; others get a bevel inset by 3 pixels on each side,
        // so an 80-pixel-wide button gets a 74-pixel frame starting at 3.
        if (!(b.getParent() instanceof JToolBar)) {
            AlloyPaintUtils.drawBevelFrame(g,getFocusColor(),3,3, b.getWidth()-6, b.getHeight()-6);
        }
    }

    protected void paintIcon(Graphics g, AbstractButton b, Rectangle iconRect) {
        boolean legacy = AlloyColorScheme.legacyFlag;
        Icon icon = b.getIcon();
        if(icon==null)
            return;

        Icon tmpIcon = null;

        ButtonModel model = b.getModel();
        boolean isEnabled = model.isEnabled();
        boolean isPressed = model.isPressed();
        boolean isArmed = model.isArmed();
        // Rollover counts only when the button has rollover enabled, so a stale model flag has no
        // effect.
        boolean isRollover = b.isRolloverEnabled() && model.isRollover();
        boolean isSelected = model.isSelected();

        Container p = b.getParent();

        if ( p instanceof JToolBar) {
            // Toolbar buttons paint cached variants derived from the button's icon
            tmpIcon = icon;
            if ( tmpIcon == null ) return;

            chooseIcon: {
                // With the rollover icon effect, each state variant is built once per source icon
                // and then taken from its cache.
                if (((JToolBar)p).getClientProperty("isRolloverIconEffect")==Boolean.TRUE) {
                    if ( isEnabled ) {
                        // This is either in the "pressed" state,
                        // or "rollover+selected" state...
                        //
                        if ( (!isEnabled || (isPressed && isArmed)) ||
                            (isSelected && isRollover) ) {
                            tmpIcon = (Icon)pressedRolloverIconCache.get(icon);
                            if (tmpIcon!=null) break chooseIcon;
                            tmpIcon = IconEffects.createArmedIcon(icon);
                            pressedRolloverIconCache.put(icon,tmpIcon);
                            if (!legacy) break chooseIcon;
                        }
                        if ( (!isEnabled || (isPressed && !isArmed)) ||
                             (isSelected && !isRollover) ) {
                            tmpIcon = (Icon)pressedIconCache.get(icon);
                            if (tmpIcon!=null) break chooseIcon;
                            tmpIcon = IconEffects.createPressedIcon(icon);
                            pressedIconCache.put(icon,tmpIcon);
                            if (!legacy) break chooseIcon;
                        }
                        if (isRollover) {
                            tmpIcon = (Icon)rolloverIconCache.get(icon);
                            if (tmpIcon!=null) break chooseIcon;
                            tmpIcon = IconEffects.createRolloverIcon(icon);
                            rolloverIconCache.put(icon,tmpIcon);
                            if (!legacy) break chooseIcon;
                        }
                        tmpIcon = (Icon)baseIconCache.get(icon);
                        if (tmpIcon!=null) break chooseIcon;
                        tmpIcon = IconEffects.createEnabledIcon(icon);
                        baseIconCache.put(icon,tmpIcon);
                        if (!legacy) break chooseIcon;
                    }
                    // Disabled toolbar buttons use a disabled-selected or a disabled variant
                    // depending on selection.
                    if ( isSelected ) {
                        tmpIcon = (Icon)selectedIconCache.get(icon);
                        if (tmpIcon!=null) break chooseIcon;
                        tmpIcon = IconEffects.createDisabledSelectedIcon(icon);
                        selectedIconCache.put(icon,tmpIcon);
                        if (!legacy) break chooseIcon;
                    }
                    tmpIcon = (Icon)unselectedIconCache.get(icon);
                    if (tmpIcon!=null) break chooseIcon;
                    tmpIcon = IconEffects.createDisabledIcon(icon);
                    unselectedIconCache.put(icon,tmpIcon);
                    if (!legacy) break chooseIcon;
                }

                // Without the rollover effect an enabled button shows its own icon and a disabled
                // one a plain disabled variant.
                if ( isEnabled ) {
                    tmpIcon = icon;
                    if (!legacy) break chooseIcon;
                }
                tmpIcon = (Icon)disabledIconCache.get(icon);
                if (tmpIcon==null) {
                    tmpIcon = IconEffects.createPlainDisabledIcon(icon);
                    disabledIconCache.put(icon,tmpIcon);
                }
            }

            // Without legacyFlag the toolbar path ends here and the button's own state icons below
            // are not consulted.
            tmpIcon.paintIcon(b, g, iconRect.x, iconRect.y);
            if (!legacy) return;
            icon = tmpIcon;
        }

        Icon selectedIcon = null;

        /* the fallback icon should be based on the selected state */

        if ( isEnabled ) {
            // The button's own icons are chosen by state, with pressed and armed first, then
            // rollover, then selected; a missing one leaves the default icon.
            if (isPressed && isArmed) {
                selectedIcon = b.getPressedIcon();

                // A dedicated pressed icon already shows the press, so the text is not shifted as
                // well.
                if ( selectedIcon != null )
                    clearTextShiftOffset();
            } else if ( isRollover ) {

                // Do the mouseOver options

                if (model.isSelected()) {
                    selectedIcon = b.getRolloverSelectedIcon();
                } else {
                    selectedIcon = b.getRolloverIcon();
                }

            } else if ( isSelected ) {
                    selectedIcon = b.getSelectedIcon();
            }
        } else if (isSelected) {
                selectedIcon = b.getDisabledSelectedIcon();
        } else {
            selectedIcon = b.getDisabledIcon();
        }

        if ( selectedIcon != null ) {
            icon = selectedIcon;
        }

        // A pressed, armed button draws its icon shifted by the text shift offset to look pushed
        // in.
        if (model.isPressed() && model.isArmed()) {
            icon.paintIcon(b, g, iconRect.x+getTextShiftOffset(),iconRect.y+getTextShiftOffset());
            if (!legacy) return;
        }

        icon.paintIcon(b, g, iconRect.x,iconRect.y);
    }


    /**
     * Left empty so the Metal pressed fill does not cover the state color chosen in update.
     */
    protected void paintButtonPressed(Graphics g,AbstractButton b) {
        /* do nothing */
    }


    /**
     * Returns the preferred size of the button.
     */
    public Dimension getPreferredSize(JComponent c) {

        // Sizing is delegated to AlloyPaintUtils; when isJava13 reports true the default gap
        // replaces the button's own gap.
        return AlloyPaintUtils.getButtonSize( (AbstractButton) c, AlloyPaintUtils.PREFERRED_SIZE,
                                                 (AlloyPaintUtils.isJava13()?this.defaultTextIconGap:((AbstractButton) c).getIconTextGap()));

    }


    /**
     * Returns the minimum size of the button.
     */
    public Dimension getMinimumSize(JComponent c) {
        return AlloyPaintUtils.getButtonSize((AbstractButton) c, AlloyPaintUtils.MINIMUM_SIZE,
                (AlloyPaintUtils.isJava13()?this.defaultTextIconGap:((AbstractButton) c).getIconTextGap()));
    }

    public Dimension getMaximumSize(JComponent c) {
        return AlloyPaintUtils.getButtonSize((AbstractButton) c, AlloyPaintUtils.MAXIMUM_SIZE,
                (AlloyPaintUtils.isJava13()?this.defaultTextIconGap:((AbstractButton) c).getIconTextGap()));
    }

    /**
     * Caches of derived toolbar icons, one per state, keyed weakly by the source icon so entries
     * can go once that icon is no longer referenced.
     */
    private static final WeakHashMap baseIconCache = new WeakHashMap();
    private static final WeakHashMap rolloverIconCache = new WeakHashMap();
    private static final WeakHashMap pressedIconCache = new WeakHashMap();
    private static final WeakHashMap pressedRolloverIconCache = new WeakHashMap();
    private static final WeakHashMap unselectedIconCache = new WeakHashMap();
    private static final WeakHashMap selectedIconCache = new WeakHashMap();
    private static final WeakHashMap disabledIconCache = new WeakHashMap();

}
