/*
 * Builds the Alloy look and feel on top of Metal by swapping in this package's delegates and
 * filling the defaults table from an AlloyTheme's background scheme, palette and fonts. Swing's
 * getDefaults runs the class, system colour and component stages in that order, and each stage
 * here calls its Metal version first and then overwrites entries. The component stage reads back
 * entries the system colour stage stored, so it depends on that order. After all stages,
 * getDefaults overwrites two entries that the Metal theme would otherwise leave with its own
 * values.
 */
package com.incors.plaf.alloy;

import java.awt.Color;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

import com.incors.plaf.AlloyColor;
import com.incors.plaf.GradientColor;
import com.incors.plaf.StateColor;

/**
 * The Alloy look and feel: the Metal look and feel with the delegates of this package, painted in
 * the colors and fonts of an AlloyTheme.
 */
public class AlloyLookAndFeel extends MetalLookAndFeel
{
  /**
   * Read by the system colour and component stages only, so it must be set before the defaults are
   * first built.
   */
  private final AlloyTheme theme;

  public AlloyLookAndFeel(AlloyTheme theme)
  {
    this.theme = theme;
  }

  public String getName()
  {
    return "Alloy";
  }

  public String getID()
  {
    return "Alloy";
  }

  public String getDescription()
  {
    return "Alloy look and feel: gradient controls in the colors of a theme";
  }

  /**
   * With the setting alloy.isLookAndFeelFrameDecoration=true, new frames and dialogs are decorated
   * by the look and feel.
   */
  public void initialize()
  {
    super.initialize();
    // Only the exact value "true" turns decoration on; the setting affects frames and dialogs
    // created after this call.
    if (AlloyConfig.isPropertyEqual("alloy.isLookAndFeelFrameDecoration", "true"))
    {
      JFrame.setDefaultLookAndFeelDecorated(true);
      JDialog.setDefaultLookAndFeelDecorated(true);
    }
  }

  public UIDefaults getDefaults()
  {
    // The superclass call runs all three init stages below before the two overrides that follow.
    UIDefaults table = super.getDefaults();
    // The Metal theme adds its entries last: its own menu bar delegate and non-opaque menus, which
    // would hide the menus' backgrounds.
    table.put("MenuBarUI", "com.incors.plaf.alloy.AlloyMenuBarUI");
    table.put("Menu.opaque", Boolean.TRUE);
    return table;
  }

  protected void initClassDefaults(UIDefaults table)
  {
    super.initClassDefaults(table);
    // Each name maps to a delegate class by prefix: "Button" stores "ButtonUI" as
    // "com.incors.plaf.alloy.AlloyButtonUI". A new entry here needs that class to exist under the
    // same naming pattern.
    String[] names = { "Button", "ToggleButton", "CheckBox", "RadioButton", "ProgressBar", "MenuBar", "Menu",
        "PopupMenu", "TextField", "TextArea", "ToolTip", "ToolBar", "ColorChooser", "RootPane", "InternalFrame",
        "List" };
    for (int i = 0; i < names.length; i++)
      table.put(names[i] + "UI", "com.incors.plaf.alloy.Alloy" + names[i] + "UI");
  }

  protected void initSystemColorDefaults(UIDefaults table)
  {
    super.initSystemColorDefaults(table);
    ColorTheme scheme = theme.getBackgroundTheme();
    // putDefaults runs after super, so these values replace Metal's entries for the same keys.
    table.putDefaults(new Object[] {
        "control", scheme.getBaseColor(),
        "controlShadow", scheme.getShadowColor(),
        "controlHighlight", scheme.getHighlightColor(),
        "controlDkShadow", scheme.getBorderColor(),
        "activeCaption", scheme.getFrameGradient(),
        "activeCaptionBorder", scheme.getFrameBorderColor(),
        "activeCaptionText", textOn(theme.getColorTheme().getFrameStartColor()),
        // the inactive title bar runs from the bevel color to the disabled background
        "inactiveCaption", new GradientColor(scheme, scheme.getShadowColor(), theme.getColorTheme().getInactiveColor()),
        "inactiveCaptionText", new ColorUIResource(Color.darkGray),
        "textHighlight", new ColorUIResource(theme.getColorTheme().getSelectionLightColor()),
    });
  }

  protected void initComponentDefaults(UIDefaults table)
  {
    super.initComponentDefaults(table);

    ColorTheme scheme = theme.getBackgroundTheme();
    AlloyPalette palette = theme.getColorTheme();
    // These casts require the scheme's base colour to be a StateColor and its disabled and
    // selected colours to be AlloyColors; any other type fails with a ClassCastException here.
    StateColor base = (StateColor)scheme.getBaseColor();
    AlloyColor disabled = (AlloyColor)scheme.getDisabledColor();
    AlloyColor selected = (AlloyColor)scheme.getSelectedColor();
    Object owner = scheme.getOwnerColor();
    Object focus = scheme.getFocusColor();
    Object selectionText = textOn(palette.getSelectionColor());
    // This is set by initSystemColorDefaults, which must run before this method for the text
    // selection keys to get a value.
    Object textSelection = table.get("textHighlight");
    Object black = new ColorUIResource(Color.black);
    Object toolBarMargin = new InsetsUIResource(2, 2, 2, 2);
    // The same array is shared by both windowBindings keys below.
    Object[] windowBindings = { "shift ESCAPE", "showSystemMenu", "ctrl SPACE", "showSystemMenu" };

    table.putDefaults(new Object[] {
        "Panel.background", owner,
        "Label.background", owner,
        "OptionPane.background", owner,
        "ScrollPane.background", owner,
        "Viewport.background", owner,

        "Button.background", base,
        "Button.focus", focus,
        "Button.select", scheme.getPressedColor(),
        "Button.defaultIndicatorColor", scheme.getHoverColor(),
        "Button.disabledBackground", disabled,
        "Button.toolBarMargin", toolBarMargin,
        "Button.isRollover", Boolean.TRUE,
        "Button.border", border("getButtonBorder"),

        "ToggleButton.background", base,
        "ToggleButton.focus", focus,
        "ToggleButton.select", scheme.getPressedColor(),
        "ToggleButton.toolBarSelectedBackground", base.getSelected(),
        "ToggleButton.toolBarMargin", toolBarMargin,
        "ToggleButton.isRollover", Boolean.TRUE,
        "ToggleButton.border", border("getToggleButtonBorder"),

        "CheckBox.background", owner,
        "CheckBox.focus", focus,
        "RadioButton.background", owner,
        "RadioButton.focus", focus,

        // a StateColor, so that the button, toggle button and tool bar delegates all paint it
        "ToolBar.background", base,
        "ToolBar.border", border("getToolBarBorder"),
        "ToolBar.isRolloverBorderEffect", Boolean.TRUE,
        "ToolBar.isRolloverIconEffect", Boolean.FALSE,

        // a shaded paint, so that the top-level menus paint their slice of the bar's gradient
        "MenuBar.background", base.getNormal(),
        "Menu.background", owner,
        "Menu.selectionBackground", selected.getNormalColor(),
        "Menu.selectionForeground", selectionText,
        "MenuItem.background", owner,
        "MenuItem.selectionBackground", new ColorUIResource(palette.getSelectionColor()),
        "MenuItem.selectionForeground", selectionText,
        "PopupMenu.background", owner,
        "PopupMenu.border", border("getPopupMenuBorder"),

        "ProgressBar.background", new AlloyColor(base.getPressed(), base.getPressed(), base.getPressed(),
            disabled.getDisabledColor()),
        "ProgressBar.foreground", selected,
        "ProgressBar.cellLength", Integer.valueOf(8),
        "ProgressBar.cellSpacing", Integer.valueOf(2),
        "ProgressBar.cellBorderColor", scheme.getBorderColor(),
        "ProgressBar.cellBorderDisabledColor", scheme.getShadowColor(),
        "ProgressBar.selectionForeground", selectionText,
        "ProgressBar.selectionBackground", black,

        "TextField.inactiveBackground", disabled,
        "TextField.inactiveForeground", scheme.getBorderColor(),
        "TextField.lockedBackground", owner,
        "TextField.selectionBackground", textSelection,
        "TextField.border", border("getTextFieldBorder"),
        "PasswordField.border", border("getTextFieldBorder"),
        "FormattedTextField.border", border("getTextFieldBorder"),
        "TextArea.inactiveBackground", disabled,
        "TextArea.inactiveForeground", scheme.getBorderColor(),
        "TextArea.lockedBackground", owner,
        "TextArea.selectionBackground", textSelection,
        "List.selectionBackground", textSelection,

        "ToolTip.background", new ColorUIResource(palette.getRolloverLightColor()),
        "ToolTip.foreground", black,

        "InternalFrame.activeTitleBackground", scheme.getFrameGradient(),
        "InternalFrame.inactiveTitleBackground", table.get("inactiveCaption"),
        "InternalFrame.activeTitleForeground", table.get("activeCaptionText"),
        "InternalFrame.inactiveTitleForeground", table.get("inactiveCaptionText"),
        "InternalFrame.border", border("getFrameBorder"),
        "InternalFrame.paletteBorder", border("getPaletteBorder"),
        "InternalFrame.windowBindings", windowBindings,

        "AlloyTitlePane.closeBackground", scheme.getCloseGradient(),
        "AlloyTitlePane.maximizeBackground", scheme.getMaximizeGradient(),
        "AlloyTitlePane.closeTitle", "Close",
        "AlloyTitlePane.iconifyTitle", "Minimize",
        "AlloyTitlePane.maximizeTitle", "Maximize",
        "AlloyTitlePane.restoreTitle", "Restore",

        "RootPane.frameBorder", border("getFrameBorder"),
        "RootPane.dialogBorder", border("getDialogBorder"),
        "RootPane.paletteBorder", border("getPaletteBorder"),
        "RootPane.informationDialogBorder", border("getDialogBorder"),
        "RootPane.questionDialogBorder", border("getDialogBorder"),
        "RootPane.warningDialogBorder", border("getWarningDialogBorder"),
        "RootPane.errorDialogBorder", border("getErrorDialogBorder"),
        "RootPane.windowBindings", windowBindings,
    });

    // Fonts by key: accelerators get the sub text font, window titles the title font, menus the
    // menu font, text components the user text font, tool tips the system font, all else the
    // control font.
    AlloyFontTheme fonts = theme.getFontTheme();
    // Copies the keys first, so the loop can write back into the table while it works through
    // them.
    Object[] keys = table.keySet().toArray();
    for (int i = 0; i < keys.length; i++)
    {
      // Both "font" and "Font" end in "ont", so this matches keys such as "Button.font" and
      // "InternalFrame.titleFont" and skips every other key.
      if (!(keys[i] instanceof String) || !((String)keys[i]).endsWith("ont")) continue;
      String key = (String)keys[i];
      Object font = fonts.getControlTextFont();
      // The tests run in order and the first match wins. "MenuItem.acceleratorFont" gets the sub
      // text font, not the menu font, and "TableHeader.font" fails the "Table." prefix test, so it
      // keeps the control font.
      if (key.endsWith("acceleratorFont"))
        font = fonts.getSubTextFont();
      else if (key.endsWith("itleFont"))
        font = fonts.getWindowTitleFont();
      else if (key.indexOf("Menu") >= 0)
        font = fonts.getMenuTextFont();
      else if (key.startsWith("Text") || key.indexOf("Field.") >= 0 || key.startsWith("EditorPane.")
          || key.startsWith("List.") || key.startsWith("Table.") || key.startsWith("Tree."))
        font = fonts.getUserTextFont();
      else if (key.startsWith("ToolTip."))
        font = fonts.getSystemTextFont();
      // Every matched key is overwritten, including keys Metal has already set.
      table.put(key, font);
    }
  }

  /**
   * A border of AlloyBorders, created when it is first asked for.
   */
  private static Object border(String getter)
  {
    // Each call makes a separate lazy value, so keys that share a getter still hold different
    // table entries.
    return new ReflectiveLazyValue(AlloyBorders.class, getter);
  }

  /**
   * White text on dark colors, black text on light ones.
   */
  private static ColorUIResource textOn(Color c)
  {
    // Weighted luma with weights that add up to 1000. Pure blue (0,0,255) gives 29070/1000 = 29,
    // below 160, so the text is white. Grey (200,200,200) gives 200, so the text is black.
    int luminance = (c.getRed() * 299 + c.getGreen() * 587 + c.getBlue() * 114) / 1000;
    return new ColorUIResource(luminance < 160 ? Color.white : Color.black);
  }
}
