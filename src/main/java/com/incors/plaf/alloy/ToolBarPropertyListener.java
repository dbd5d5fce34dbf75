package com.incors.plaf.alloy;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;

/**
 * Listens to the tool bar's rollover client properties: when one changes, the rollover setting of
 * the bar's buttons and toggle buttons is decided again and the bar is repainted.
 */
class ToolBarPropertyListener implements PropertyChangeListener
{
  private final AlloyToolBarUI ui;

  ToolBarPropertyListener(AlloyToolBarUI ui)
  {
    this.ui = ui;
  }

  public void propertyChange(PropertyChangeEvent e)
  {
    String name = e.getPropertyName();
    if (name.equals("isRolloverIconEffect") || name.equals("isRolloverBorderEffect"))
    {
      JToolBar toolBar = AlloyToolBarUI.getToolBar(ui);
      Component[] components = toolBar.getComponents();
      for (int i = 0; i < components.length; i++)
      {
        if (!(components[i] instanceof AbstractButton))
          continue;
        AbstractButton b = (AbstractButton)components[i];
        if (b.getUI() instanceof AlloyToggleButtonUI)
          AlloyToggleButtonUI.setRolloverEnabled(b);
        else if (b.getUI() instanceof AlloyButtonUI)
          AlloyButtonUI.setRolloverEnabled(b);
      }
      toolBar.repaint();
    }
  }
}
