/*
 * Swing delegate for tool bars that paints the background through the Alloy color types and leaves
 * the borders of the tool bar's buttons alone. installListeners adds a property listener and a
 * container listener bound to this delegate; the container listener reads the tool bar back
 * through getToolBar. update reduces the background to a single color, lets a BackgroundPainter
 * draw horizontal or general backgrounds, then paints the contents. Floating windows are flagged
 * as palettes and packed.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.RootPaneContainer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolBarUI;

import com.incors.plaf.AlloyColor;
import com.incors.plaf.BackgroundPainter;

public class AlloyToolBarUI extends BasicToolBarUI
{
  private ToolBarPropertyListener propertyListener;
  private ToolBarContainerListener containerListener;

  /**
   * Creates a new delegate for each tool bar, because the delegate holds per-tool-bar listener
   * fields and the inherited toolBar reference.
   */
  static public ComponentUI createUI(JComponent c)
  {
    return new AlloyToolBarUI();
  }

  public void installUI(JComponent c)
  {
    super.installUI(c);
  }

  /**
   * Client properties already set on the tool bar are kept; only missing ones are filled from the
   * UIManager defaults of the same name.
   */
  public void installDefaults()
  {
  	super.installDefaults();
    if (toolBar.getClientProperty("isRolloverBorderEffect") == null)
  	  toolBar.putClientProperty("isRolloverBorderEffect", UIManager.get("ToolBar.isRolloverBorderEffect"));
    if (toolBar.getClientProperty("isRolloverIconEffect") == null)
  	  toolBar.putClientProperty("isRolloverIconEffect", UIManager.get("ToolBar.isRolloverIconEffect"));
  }

  public void installListeners()
  {
    super.installListeners();

    // The listeners are kept in fields so uninstallListeners can remove the same instances.
    propertyListener = new ToolBarPropertyListener(this);
    toolBar.addPropertyChangeListener(propertyListener);

    containerListener = new ToolBarContainerListener(this);
    toolBar.addContainerListener(containerListener);
  }

  public void uninstallListeners()
  {
    super.uninstallListeners();

    if(propertyListener != null)
      toolBar.removePropertyChangeListener(propertyListener);

    toolBar.removeContainerListener(containerListener);
    toolBar.removeAncestorListener(null);

  }

  /**
   * Paints a background only for opaque components that have a background color, and ends by
   * calling paint. An AlloyColor is first reduced to its enabled or disabled color according to
   * c.isEnabled(). When the shared legacy flag is set, the disabled color is used in both cases.
   */
  public void update(Graphics g, JComponent c)
  {
    boolean legacy = AlloyColorScheme.legacyFlag;
    if(c.isOpaque())
    {
      Color color = c.getBackground();
      if (color != null)
      {
        if (color instanceof AlloyColor)
        {
          AlloyColor cc = (AlloyColor)color;
          if (c.isEnabled())
          {
            color = cc.getEnabledColor();
            if (legacy)
              color = cc.getDisabledColor();
          }
          else
            color = cc.getDisabledColor();
        }
        // A BackgroundPainter draws itself. A horizontal JToolBar gets paintHorizontalBackground
        // and, unless the legacy flag is set, returns right after painting its contents, so
        // paintBackground does not draw over it.
        if (color instanceof BackgroundPainter)
        {
    		if (c instanceof JToolBar && ((JToolBar)c).getOrientation() == JToolBar.HORIZONTAL)
    		{
                ((BackgroundPainter)color).paintHorizontalBackground(g, 0, 0, c.getWidth(), c.getHeight());
    		  if (!legacy)
      		  {
                paint(g,c);
                return;
      		  }
    		}
          ((BackgroundPainter)color).paintBackground(g, 0, 0, c.getWidth(), c.getHeight());
          if (legacy)
          {
            g.setColor(color);
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
          }
        }
        else
        {
          // Any other color is a plain fill of the whole component bounds.
          g.setColor(color);
          g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
      }
    }

    paint(g, c);
  }

  /**
   * Rollover, non-rollover and toggle borders all use the same button border from AlloyBorders.
   */
  protected Border createRolloverBorder()
  {
    return AlloyBorders.getButtonBorder();
  }

  protected Border createNonRolloverBorder()
  {
    return AlloyBorders.getButtonBorder();
  }

  protected Border createNonRolloverToggleBorder()
  {
    return AlloyBorders.getButtonBorder();
  }

  /**
   * The border install and swap hooks are empty, so these hooks leave the borders of the tool
   * bar's children unchanged.
   */
  protected void installNormalBorders(Component c)
  {
  }

  protected void installRolloverBorders(Component c)
  {
  }

  protected void installNonRolloverBorders(Component c)
  {
  }

  protected void setBorderToRollover(Component c)
  {
  }
  protected void setBorderToNonRollover(Component c)
  {
  }
  protected void setBorderToNormal(Component c)
  {
  }
  protected void setRolloverBorders(Component c)
  {
  }

  /**
   * Sets JRootPane.isPalette on the floating window's root pane and, when the container is a
   * Window, packs it to its preferred size.
   */
  protected RootPaneContainer createFloatingWindow(JToolBar toolbar)
  {
    RootPaneContainer container = super.createFloatingWindow(toolbar);
    container.getRootPane().putClientProperty("JRootPane.isPalette", Boolean.TRUE);
    if (container instanceof Window)
      ((Window)container).pack();
    return container;
  }

  // gives the tool bar's listeners access to the protected toolBar field
  static JToolBar getToolBar(AlloyToolBarUI ui)
  {
    return ui.toolBar;
  }
}
