package com.incors.plaf.alloy;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicListUI;

/**
 * List delegate that installs itself again when the list's model becomes a directory model, as a
 * file chooser's list does.
 */
public class AlloyListUI extends BasicListUI
{
  private ListModelChangeListener modelChangeListener;

  public static ComponentUI createUI(JComponent c)
  {
    return new AlloyListUI();
  }

  protected void installListeners()
  {
    super.installListeners();
    modelChangeListener = new ListModelChangeListener(this);
    list.addPropertyChangeListener(modelChangeListener);
  }

  protected void uninstallListeners()
  {
    super.uninstallListeners();
    list.removePropertyChangeListener(modelChangeListener);
  }

  // gives the list's listeners access to the protected list field
  static JList getList(AlloyListUI ui)
  {
    return ui.list;
  }
}
