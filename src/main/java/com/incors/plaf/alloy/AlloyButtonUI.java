/*
 * Gives Swing buttons the Alloy look by extending the Metal button delegate. One shared delegate
 * serves every button, so its color fields, filtered-icon caches and pulse-animation map are
 * shared by all buttons it paints. installUI records each button's own rollover flag,
 * setRolloverEnabled changes it from UIManager or tool-bar client properties, and uninstallUI puts
 * it back. update fills the tool-bar backdrop and a state-dependent background inside the border,
 * then paint adds, for an enabled default button in the active window, a translucent ring driven
 * by a PulseAnimation. Many branches act differently when AlloyColorScheme.legacyFlag is set.
 */
package com.incors.plaf.alloy;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.metal.MetalButtonUI;

import com.incors.plaf.AlloyColor;
import com.incors.plaf.BackgroundPainter;
import com.incors.util.ColorUtil;

/**
 * UI delegate class for buttons.
 */
public class AlloyButtonUI extends MetalButtonUI
{

    /**
     * The single delegate handed to every button, so every instance field below (colors, caches,
     * pulsingButtons, lastBaseColor) is shared by all buttons using this UI.
     */
    private static final AlloyButtonUI sharedInstance = new AlloyButtonUI();
    /**
     * Keep track of the button's rollover state so it can be enabled/disabled
     * as the button is installed/uninstalled.  Uses WeakHashMap to hold weak
     * references to the keys so this doesn't interfere with garbage collection
     * of buttons.
     */
    private static final Map rolloverStates = new WeakHashMap();
    /**
     * Weakly keyed like rolloverStates; only handed out through getRolloverStatesCache and never
     * filled or read inside this class.
     */
    private static final Map rolloverStatesCache = new WeakHashMap();
    /*
     * Button focus color.
     */
    protected Color focusColor;
    /*
     * Border color for default button.
     */
    protected Color defaultIndicatorColor;
    /*
     * Text color for disabled button.
     */
    protected Color disabledTextColor;
    /*
     * Background color for disabled button.
     */
    protected Color disabledBackgroundColor;
    /*
     * Background color for selected button.
     */
    protected Color selectColor;

    /**
     * Returns the shared delegate whatever component is passed; per-button state therefore lives
     * in the weak maps keyed by button, not in fields.
     */
    public static ComponentUI createUI(JComponent c)
    {
        return sharedInstance;
    }

    public void installUI(JComponent c)
    {
        super.installUI(c);
        if (c instanceof AbstractButton)
        {
            AbstractButton button = (AbstractButton) c;
            // The original flag is stored before setRolloverEnabled may change it, so uninstallUI
            // can restore it; because the key is then present, setRolloverEnabled will not
            // overwrite it.
            rolloverStates.put(button, new Boolean(button.isRolloverEnabled()));
            setRolloverEnabled(button);
        }
    }

    public void uninstallUI(JComponent c)
    {
        super.uninstallUI(c);
        if (c instanceof AbstractButton)
        {
            AbstractButton button = (AbstractButton) c;
            Boolean value = (Boolean) rolloverStates.get(button);
            // Null means installUI never recorded this button, and the button is left untouched.
            if (value != null)
            {
                button.setRolloverEnabled(value.booleanValue());
                // If the original flag was false but the model is still in rollover, the rollover
                // is cleared so the button does not keep a hover state it can no longer leave.
                if (!value.booleanValue() && button.getModel().isRollover())
                    button.getModel().setRollover(false);
                rolloverStates.remove(button);
            }
        }
    }

    public void installDefaults(AbstractButton b)
    {
        // Colors are read again on each install and overwrite the shared fields; a key missing
        // from UIManager leaves the field null, which later skips the matching fill.
        super.installDefaults(b);

        focusColor = UIManager.getColor("Button.focus");
        defaultIndicatorColor = UIManager.getColor("Button.defaultIndicatorColor");
        disabledTextColor = UIManager.getColor("Button.disabledText");
        disabledBackgroundColor = UIManager.getColor("Button.disabledBackground");
        selectColor = UIManager.getColor("Button.select");

        // Applies only when the button already sits in a tool bar at install time; buttons added
        // to a tool bar later are not adjusted here.
        if (b.getParent() instanceof JToolBar)
        {
            // The tool-bar margin replaces only a null or look-and-feel supplied margin, so a
            // margin set by the application is kept.
            if ((b.getMargin() == null) || (b.getMargin() instanceof UIResource))
            {
                Insets margin = UIManager.getInsets("Button.toolBarMargin");
                if (margin != null)
                    b.setMargin(margin);
            }
            if (b.getAlignmentX() != 0.5f)
            {
                b.setAlignmentX(0.5f);
            }
        }
    }

    public void installListeners(AbstractButton b)
    {
        super.installListeners(b);
        // The listener is looked up as a client property keyed by this delegate; when none is
        // stored there, no hierarchy listener is added.
        AlloyButtonListener l = (AlloyButtonListener) b.getClientProperty(this);
        if (l != null)
        {
            b.addHierarchyListener(l);
        }
    }

    public void uninstallListeners(AbstractButton b)
    {
        // Removes the stored listener as both ancestor and hierarchy listener before the
        // superclass removes the listeners it installed.
        AlloyButtonListener l = (AlloyButtonListener) b.getClientProperty(this);
        if (l != null)
        {
            b.removeAncestorListener(l);
            b.removeHierarchyListener(l);
        }
        super.uninstallListeners(b);
    }

    protected BasicButtonListener createButtonListener(AbstractButton b)
    {
        // Called from super.installListeners; the listener gets this delegate so it can use the
        // package-level static helpers at the end of the class.
        return new AlloyButtonListener(this, b);
    }

    protected static void setRolloverEnabled(AbstractButton button)
    {
        boolean isRolloverEnabled = button.isRolloverEnabled();
        boolean enable;
        Container parent = button.getParent();
        if (parent instanceof JToolBar)
        {
            // Client properties are compared by identity with Boolean.TRUE, so only that exact
            // instance turns rollover on; either the icon-effect or the border-effect property
            // suffices.
            enable = (((JToolBar) parent).getClientProperty("isRolloverIconEffect") == Boolean.TRUE) ||
                    (((JToolBar) parent).getClientProperty("isRolloverBorderEffect") == Boolean.TRUE);
            // With AlloyColorScheme.legacyFlag set, tool-bar buttons ignore the tool-bar
            // properties and follow the global Button.isRollover value like other buttons.
            if (AlloyColorScheme.legacyFlag)
                enable = UIManager.get("Button.isRollover") == Boolean.TRUE;
        } else
            enable = UIManager.get("Button.isRollover") == Boolean.TRUE;
        // The flag is changed only when it differs. Example: a tool-bar button with rollover off
        // and isRolloverBorderEffect set to TRUE gets enable true, its original false is stored if
        // absent, and rollover is switched on.
        if (isRolloverEnabled != enable)
        {
            // store original button state
            if (!rolloverStates.containsKey(button))
                rolloverStates.put(button, new Boolean(button.isRolloverEnabled()));
            // change rolloverState for button
            button.setRolloverEnabled(enable);
        }
    }

    public void update(Graphics g, JComponent c)
    {
        boolean legacy = AlloyColorScheme.legacyFlag;

        // Background is painted only for opaque buttons or JButtons whose content area is filled;
        // otherwise only paint runs.
        if ((c.isOpaque() || (c instanceof JButton && ((JButton) c).isContentAreaFilled())))
        {
            Container parent = c.getParent();
            // For a button in a tool bar the tool bar's own background is repainted behind the
            // button first, so gradient backgrounds continue seamlessly through it.
            if ((parent != null) && (parent instanceof JToolBar))
            {
                // paint the tool bar background behind the button
                Color bgc = parent.getBackground();
                if (bgc != null)
                {
                    if (bgc instanceof AlloyColor)
                    {
                        AlloyColor ac = (AlloyColor) bgc;
                        if (parent.isEnabled())
                        {
                            bgc = ac.getNormalColor();
                            // With AlloyColorScheme.legacyFlag set, the disabled variant is used
                            // even for an enabled tool bar.
                            if (legacy) bgc = ac.getDisabledColor();
                        } else
                            bgc = ac.getDisabledColor();
                    }
                    if (bgc instanceof BackgroundPainter && parent.isOpaque())
                    {
                        // Painter offsets are negative button coordinates so the gradient lines up
                        // with the tool bar: a vertical bar shifts by -x across the bar width, a
                        // horizontal one by -y over the bar height.
                        if ((parent instanceof JToolBar) && ((JToolBar) parent).getOrientation() == SwingConstants.VERTICAL)
                        {
                            ((BackgroundPainter) bgc).paintVertical(g, -c.getX(), 0, parent.getWidth(), c.getHeight());
                            if (legacy)
                            {
                                ((BackgroundPainter) bgc).paint(g, 0, -c.getY(), c.getWidth(), parent.getHeight());
                                g.setColor(bgc);
                                g.fillRect(0, 0, c.getWidth(), c.getHeight());
                            }
                        } else
                        {
                            ((BackgroundPainter) bgc).paint(g, 0, -c.getY(), c.getWidth(), parent.getHeight());
                            if (legacy)
                            {
                                g.setColor(bgc);
                                g.fillRect(0, 0, c.getWidth(), c.getHeight());
                            }
                        }
                    } else
                    {
                        g.setColor(bgc);
                        g.fillRect(0, 0, c.getWidth(), c.getHeight());
                    }
                }
                // Without legacyFlag a tool-bar button gets no state-dependent fill of its own:
                // after the tool-bar backdrop it paints its content and returns.
                if (!legacy)
                {
                    paint(g, c);
                    return;
                }
            }

            // fill the area inside the border with the state dependent background
            Insets i = AlloyPaintUtils.getBorderInsets(c, null);
            int x = i.left, y = i.top;
            int w = c.getWidth() - (i.left + i.right);
            int h = c.getHeight() - (i.top + i.bottom);

            // A disabled button uses the UIManager disabled background instead of its own; if that
            // key was missing bgc is null and nothing is filled.
            Color bgc = c.isEnabled() ? c.getBackground() : disabledBackgroundColor;

            if (bgc != null)
            {
                if (bgc instanceof AlloyColor)
                {
                    AlloyColor ac = (AlloyColor) bgc;
                    if (c.isEnabled())
                    {
                        // Pressed is checked before rollover, so a button pressed under the mouse
                        // shows the pressed color.
                        if (c instanceof AbstractButton && ((AbstractButton) c).getModel().isPressed())
                        {
                            bgc = ac.getPressedColor();
                        } else if (c instanceof AbstractButton && ((AbstractButton) c).getModel().isRollover())
                        {
                            bgc = ac.getRolloverColor();
                        } else
                            bgc = ac.getNormalColor();
                        // With AlloyColorScheme.legacyFlag set, the disabled color replaces
                        // whichever state color was chosen.
                        if (legacy) bgc = ac.getDisabledColor();
                    } else
                        bgc = ac.getDisabledColor();
                }
                // A painter draws into the inner rectangle; with legacyFlag a solid fill in the
                // same color is drawn over it afterwards.
                if (bgc instanceof BackgroundPainter)
                {
                    ((BackgroundPainter) bgc).paint(g, x, y, w, h);
                    if (legacy)
                    {
                        g.setColor(bgc);
                        g.fillRect(x, y, w, h);
                    }
                } else
                {
                    g.setColor(bgc);
                    g.fillRect(x, y, w, h);
                }
            }
        }

        // Reached by non-tool-bar buttons, by legacy tool-bar buttons and by buttons with no
        // background to paint.
        paint(g, c);
    }

    public void paint(Graphics g, JComponent c)
    {
        boolean legacy = AlloyColorScheme.legacyFlag;

        // The Metal paint draws icon, text and focus through the overridden hooks below; the pulse
        // ring is painted on top of that result.
        super.paint(g, c);

        // The component is expected to be a JButton, since default-button state exists only on
        // JButton.
        JButton b = (JButton) c;

        // The pulse ring is drawn only for the default button and only if the
        // alloy.isButtonPulseEffectEnabled setting did not turn it off.
        if (pulseEffectEnabled && b.isDefaultButton())
        {
            boolean showPulseAnim = isPulsating(b);
            // Pulsing needs an enabled button, a Graphics2D for the alpha composite, and a button
            // inside the active window or selected internal frame.
            boolean setPulseAnimOn = (b.isEnabled() && (g instanceof Graphics2D)) ? isInActiveRootPane(b) : false;
            if (legacy) setPulseAnimOn = false;

            if (setPulseAnimOn)
            {
                // The animation is started only if it is not already running, so repeated repaints
                // do not start it twice.
                if (!showPulseAnim)
                    setPulsating(b, true);

                Composite oldComposite = ((Graphics2D) g).getComposite();
                PulseAnimation pa = (PulseAnimation) pulsingButtons.get(b);

                float alpha = (float) pa.getAlpha();
                ((Graphics2D) g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha * 0.9f));

                Color borderColor;
                // A focused button with focus painting shows the ring in the focus color, except
                // with legacyFlag, where the default indicator color is always used.
                if (b.hasFocus() && b.isFocusPainted())
                {
                    borderColor = legacy ? defaultIndicatorColor : focusColor;
                } else
                    borderColor = defaultIndicatorColor;

                // the ring color is only recomputed when the base color changes
                if (borderColor != lastBaseColor)
                {
                    // The derived ring color is cached with its base by reference; since the
                    // fields are shared, a different base color on another button forces it to be
                    // derived again.
                    lastBaseColor = borderColor;
                    focusRingColor = ColorUtil.derive(borderColor, 40);
                }

                Insets i = AlloyPaintUtils.getBorderInsets(c, null);
                int x = i.left, y = i.top;
                int w = c.getWidth() - (i.left + i.right);
                int h = c.getHeight() - (i.top + i.bottom);
                g.setColor(focusRingColor);
                // Two rings with the bevel between them. Example: inner area 76x20 at (2,2) draws
                // rectangles (4,4,71,15) and (2,2,75,19), and the bevel at (3,3,74,18) sits
                // between them.
                g.drawRect(x + 2, y + 2, w - 5, h - 5);
                g.drawRect(x, y, w - 1, h - 1);

                AlloyPaintUtils.drawBevelFrame(g, borderColor,
                        x + 1, y + 1, w - 2, h - 2);

                ((Graphics2D) g).setComposite(oldComposite);

                // start is called on every paint while pulsing is on; without legacyFlag the
                // method returns here so the animation is not stopped below.
                pa.start();
                if (!legacy) return;
            }

            // When pulsing should be off (disabled button, inactive window, no Graphics2D) a
            // running animation is stopped and dropped from the map.
            if (showPulseAnim)
                setPulsating(b, false);
        }
    }

    private boolean isPulsating(JButton button)
    {
        PulseAnimation animation = (PulseAnimation) pulsingButtons.get(button);
        // A button with no stored animation counts as not pulsing.
        if (animation == null) return false;
        return animation.isRunning();
    }

    /**
     * Starts or stops the pulse animation for the given button.
     */
    private void setPulsating(JButton button, boolean set)
    {
        boolean legacy = AlloyColorScheme.legacyFlag;

        // Turning on reuses the button's stored animation or creates a new one, then starts it;
        // without legacyFlag nothing else happens.
        if (set)
        {
            PulseAnimation animation = (PulseAnimation) pulsingButtons.get(button);
            if (animation == null)
                animation = new PulseAnimation(this, button);
            animation.start();
            if (!legacy) return;
        }

        // Turning off stops the stored animation and removes it from the map, so the next start
        // creates a fresh one.
        PulseAnimation animation = (PulseAnimation) pulsingButtons.get(button);
        if (animation != null)
        {
            animation.stop();
            pulsingButtons.remove(button);
        }
    }

    static final int PULSE_DURATION = 300;
    static final int PULSE_INTERVAL = 100;
    /**
     * Read once when the class loads; pulsing stays enabled unless the property equals "false", so
     * later changes to the property have no effect.
     */
    private static boolean pulseEffectEnabled = !AlloyConfig.isPropertyEqual("alloy.isButtonPulseEffectEnabled", "false");
    /**
     * Maps each button to its PulseAnimation; weak keys let discarded buttons be collected while
     * an entry still exists.
     */
    private WeakHashMap pulsingButtons = new WeakHashMap();
    /**
     * Base color that focusRingColor was last derived from; compared by reference in paint.
     */
    private Color lastBaseColor;
    private Color focusRingColor;
    // caches of filtered tool bar icons, keyed by the original icon
    private final Map enabledIcons = new WeakHashMap();
    /**
     * Each map keeps one filtered variant per original icon for one button state, created on first
     * use and reused; weak keys drop a variant when its icon is discarded.
     */
    private final Map rolloverIcons = new WeakHashMap();
    private final Map pressedIcons = new WeakHashMap();
    private final Map armedIcons = new WeakHashMap();
    private final Map disabledIcons = new WeakHashMap();
    private final Map plainDisabledIcons = new WeakHashMap();

    // the pressed background is painted in update()
    protected void paintButtonPressed(Graphics g, AbstractButton b)
    {
    }

    public void paintFocus(Graphics g, AbstractButton b,
                           Rectangle viewRect, Rectangle textRect, Rectangle iconRect)
    {
        // Default buttons show focus through the pulse ring and tool-bar buttons show none, so
        // both skip the focus frame.
        if (((JButton) b).isDefaultButton() ||
                (b.getParent() instanceof JToolBar))
        {
            return;
        }

        // Otherwise the focus frame is a bevel inset 3 pixels from each button edge.
        AlloyPaintUtils.drawBevelFrame(g, focusColor,
                3, 3, b.getWidth() - 6, b.getHeight() - 6);
    }


    protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text)
    {
        // Text lying wholly outside the clip is skipped, avoiding text layout during partial
        // repaints.
        if (!g.hitClip(textRect.x, textRect.y, textRect.width, textRect.height)) return;

        super.paintText(g, c, textRect, text);
    }

    /**
     * Paints button's icon.
     */
    protected void paintIcon(Graphics g, JComponent c, Rectangle iconRect)
    {
        boolean legacy = AlloyColorScheme.legacyFlag;

        // Skips all icon selection when the icon rectangle is outside the clip.
        if (!g.hitClip(iconRect.x, iconRect.y, iconRect.width, iconRect.height)) return;

        AbstractButton b = (AbstractButton) c;
        Icon icon = b.getIcon();

        // Without a default icon nothing is painted, even if state icons such as a pressed icon
        // are set.
        if (icon == null) return;

        ButtonModel model = b.getModel();

        boolean enabled = model.isEnabled();
        boolean pressed = model.isPressed();
        boolean armed = model.isArmed();
        // Rollover counts only when the button has rollover enabled, which setRolloverEnabled
        // controls.
        boolean rollover = b.isRolloverEnabled() && model.isRollover();
        boolean selected = model.isSelected();

        Container parent = c.getParent();
        // Tool-bar buttons derive their state images from the default icon through the caches
        // instead of using the button's own pressed, rollover or disabled icons.
        if (parent instanceof JToolBar)
        {
            Icon baseIcon = icon;
            if (baseIcon == null) return;

            // tool bar buttons paint cached, filtered variants of their icon
            chooseIcon:
            {
                // With the tool bar's icon effect on and no legacyFlag, the first match picks the
                // variant: enabled, pressed and armed gives armed; pressed only gives pressed;
                // rollover gives rollover; other enabled cases give enabled; disabled gives
                // disabled. Each is looked up, created on a miss and cached.
                if (((JToolBar) parent).getClientProperty("isRolloverIconEffect") == Boolean.TRUE)
                {
                    if (enabled)
                    {
                        if (pressed)
                        {
                            if (armed)
                            {
                                icon = (Icon) armedIcons.get(baseIcon);
                                if (icon != null) break chooseIcon;
                                icon = IconEffects.createArmedIcon(baseIcon);
                                armedIcons.put(baseIcon, icon);
                                if (!legacy) break chooseIcon;
                            }
                            icon = (Icon) pressedIcons.get(baseIcon);
                            if (icon != null) break chooseIcon;
                            icon = IconEffects.createPressedIcon(baseIcon);
                            pressedIcons.put(baseIcon, icon);
                            if (!legacy) break chooseIcon;
                        }
                        if (rollover)
                        {
                            icon = (Icon) rolloverIcons.get(baseIcon);
                            if (icon != null) break chooseIcon;
                            icon = IconEffects.createRolloverIcon(baseIcon);
                            rolloverIcons.put(baseIcon, icon);
                            if (!legacy) break chooseIcon;
                        }
                        icon = (Icon) enabledIcons.get(baseIcon);
                        if (icon != null) break chooseIcon;
                        icon = IconEffects.createEnabledIcon(baseIcon);
                        enabledIcons.put(baseIcon, icon);
                        if (!legacy) break chooseIcon;
                    }
                    icon = (Icon) disabledIcons.get(baseIcon);
                    if (icon != null) break chooseIcon;
                    icon = IconEffects.createDisabledIcon(baseIcon);
                    disabledIcons.put(baseIcon, icon);
                    if (!legacy) break chooseIcon;
                }
                // Without the icon effect an enabled button draws its icon unchanged, and a
                // disabled one uses a cached plain disabled variant.
                if (enabled)
                {
                    icon = baseIcon;
                    if (!legacy) break chooseIcon;
                }
                icon = (Icon) plainDisabledIcons.get(baseIcon);
                if (icon == null)
                {
                    icon = IconEffects.createPlainDisabledIcon(baseIcon);
                    plainDisabledIcons.put(baseIcon, icon);
                }
            }
            // Tool-bar icons are painted without the pressed text-shift offset; without legacyFlag
            // the method ends here.
            icon.paintIcon(c, g, iconRect.x, iconRect.y);
            if (!legacy) return;
        }

        Icon tmpIcon = null;
        if (enabled)
        {
            // Pressed icon needs both pressed and armed; when one exists the text-shift offset is
            // cleared so neither icon nor text moves.
            if (pressed && armed)
            {
                tmpIcon = b.getPressedIcon();
                if (tmpIcon != null) clearTextShiftOffset();
            } else if (rollover)
            {
                if (model.isSelected())
                    tmpIcon = b.getRolloverSelectedIcon();
                else
                    tmpIcon = b.getRolloverIcon();
            } else if (selected)
            {
                tmpIcon = b.getSelectedIcon();
            }
        } else if (selected)
            tmpIcon = b.getDisabledSelectedIcon();
        else
            tmpIcon = b.getDisabledIcon();

        // A missing state icon falls back to the default icon.
        if (tmpIcon != null) icon = tmpIcon;

        // A pressed and armed icon is drawn shifted by the text-shift offset. Example: offset 1
        // with no pressed icon draws at (x+1, y+1); with a pressed icon the offset was cleared and
        // it stays at (x, y).
        if (model.isPressed() && model.isArmed())
        {
            icon.paintIcon(c, g, iconRect.x + getTextShiftOffset(),
                           iconRect.y + getTextShiftOffset());
            if (!legacy) return;
        }
        icon.paintIcon(c, g, iconRect.x, iconRect.y);
    }

    /**
     * Metal calls this for disabled text; the value comes from installDefaults and is null if
     * UIManager has no Button.disabledText.
     */
    protected Color getDisabledTextColor()
    {
        return disabledTextColor;
    }

    /**
     * Metal uses this color to fill the background of a selected or pressed button; it is read
     * from Button.select in installDefaults.
     */
    protected Color getSelectColor()
    {
        return selectColor;
    }

    public Dimension getPreferredSize(JComponent c)
    {
        int defaultTextIconGap;
        // On Java 1.3 the delegate's inherited gap field is used, since
        // AbstractButton.getIconTextGap is not available there; otherwise each button's own gap is
        // used.
        if (AlloyPaintUtils.isJava13())
        {
            defaultTextIconGap = this.defaultTextIconGap;
        } else
            defaultTextIconGap = ((AbstractButton) c).getIconTextGap();
        return AlloyPaintUtils.getButtonSize((AbstractButton) c,
                                             AlloyPaintUtils.PREFERRED_SIZE, defaultTextIconGap);
    }

    /**
     * Same as getPreferredSize except that the minimum-size rule is passed to getButtonSize.
     */
    public Dimension getMinimumSize(JComponent c)
    {
        int defaultTextIconGap;
        if (AlloyPaintUtils.isJava13())
        {
            defaultTextIconGap = this.defaultTextIconGap;
        } else
            defaultTextIconGap = ((AbstractButton) c).getIconTextGap();
        return AlloyPaintUtils.getButtonSize((AbstractButton) c,
                                             AlloyPaintUtils.MINIMUM_SIZE, defaultTextIconGap);
    }

    /**
     * Same as getPreferredSize except that the maximum-size rule is passed to getButtonSize.
     */
    public Dimension getMaximumSize(JComponent c)
    {
        int defaultTextIconGap;
        if (AlloyPaintUtils.isJava13())
        {
            defaultTextIconGap = this.defaultTextIconGap;
        } else
            defaultTextIconGap = ((AbstractButton) c).getIconTextGap();
        return AlloyPaintUtils.getButtonSize((AbstractButton) c,
                                             AlloyPaintUtils.MAXIMUM_SIZE, defaultTextIconGap);
    }

    private boolean isComponentShowing(Component c)
    {
        boolean legacy = AlloyColorScheme.legacyFlag;

        // A null component or one not showing is treated as hidden.
        if (c == null) return false;

        if (c.isShowing())
        {
            Component parent = c;
            while (true)
            {
                // Walks up the ancestors; running out of parents before reaching a window returns
                // false.
                parent = parent.getParent();
                if (parent == null) return false;

                boolean check = parent instanceof JInternalFrame;
                while (true)
                {
                    if (check)
                    {
                        // an iconified internal frame hides the component
                        if (((JInternalFrame) parent).isIcon())
                        {
                            check = false;
                            if (!legacy) return check;
                            continue;
                        }
                        break;
                    }
                    if (!(parent instanceof Window)) break;
                    check = parent instanceof Frame;
                    // At the first window without legacyFlag: an iconified Frame means hidden, any
                    // other window means showing. Example: a button in a showing JFrame that is
                    // not minimized returns true.
                    if (!legacy)
                    {
                        if (check)
                        {
                            if (AlloyPaintUtils.isJava13())
                            {
                                if (((Frame) parent).getState() == Frame.ICONIFIED)
                                    return false;
                            } else
                            {
                                if ((((Frame) parent).getExtendedState() & Frame.ICONIFIED) != 0)
                                    return false;
                            }
                            return true;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isInActiveRootPane(Component c)
    {
        boolean legacy = AlloyColorScheme.legacyFlag;

        if (c == null) return false;

        Component parent = c;
        while (true)
        {
            parent = parent.getParent();
            // Reaching the top of the hierarchy without finding a window means the button is not
            // in an active root pane.
            if (parent == null) return false;

            boolean check = parent instanceof Window;
            while (true)
            {
                if (check)
                {
                    // The nearest window decides: on Java 1.3 it must hold a focus owner,
                    // otherwise it must be the active window.
                    if (AlloyPaintUtils.isJava13())
                        return ((Window) parent).getFocusOwner() != null;
                    else
                        return ((Window) parent).isActive();
                }
                if (!(parent instanceof JInternalFrame)) break;
                // Without legacyFlag an unselected internal frame on the way up makes the result
                // false even if its window is active; a selected one lets the walk continue to the
                // window.
                check = ((JInternalFrame) parent).isSelected();
                if (!legacy)
                {
                    // an unselected internal frame is never active
                    if (!check) return false;
                    break;
                }
            }
        }
    }

    /**
     * Package-level access to the static rollover cache map.
     */
    static Map getRolloverStatesCache()
    {
        return rolloverStatesCache;
    }

    /**
     * These static helpers give other classes in the package access to private members; each takes
     * the delegate explicitly.
     */
    static boolean checkPulsating(AlloyButtonUI ui, JButton button)
    {
        return ui.isPulsating(button);
    }

    static boolean checkComponentShowing(AlloyButtonUI ui, Component component)
    {
        return ui.isComponentShowing(component);
    }

    static void updatePulsating(AlloyButtonUI ui, JButton button, boolean set)
    {
        ui.setPulsating(button, set);
    }

    static WeakHashMap getPulsingButtons(AlloyButtonUI ui)
    {
        // Returns the live map itself, so changes made by a caller affect the pulse state seen by
        // paint.
        return ui.pulsingButtons;
    }

}
