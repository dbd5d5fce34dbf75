package com.incors.plaf.alloy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import javax.swing.plaf.basic.BasicDirectoryModel;

public class ListModelChangeListener implements PropertyChangeListener, Serializable
{
  private final AlloyListUI listUI;

  protected ListModelChangeListener(AlloyListUI listUI)
  {
    this.listUI = listUI;
  }

  /**
   * Listens to the list's properties.
   * Updates the ui when the "model" changes to a directory model.
   */
  public void propertyChange(PropertyChangeEvent e)
  {
    // Only a switch to a BasicDirectoryModel reinstalls the UI. Other model changes leave the
    // installed UI as it is.
    if (e.getPropertyName().equals("model"))
    {
      if (AlloyListUI.getList(listUI).getModel() instanceof BasicDirectoryModel)
        AlloyListUI.getList(listUI).updateUI();
    }
  }
}
