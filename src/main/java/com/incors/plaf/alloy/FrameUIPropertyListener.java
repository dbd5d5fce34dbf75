/*
 * Updates an AlloyInternalFrameUI when its frame's properties change: a new message type or
 * palette setting reinstalls the border, and a change to resizable repaints the frame. Unless
 * AlloyColorScheme.legacyFlag is set, handling stops after the first matching property.
 */
package com.incors.plaf.alloy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class FrameUIPropertyListener implements PropertyChangeListener
{
  private final AlloyInternalFrameUI frameUI;

  FrameUIPropertyListener(AlloyInternalFrameUI frameUI)
  {
    this.frameUI = frameUI;
  }

  public void propertyChange(PropertyChangeEvent e)
  {
    boolean legacy=AlloyColorScheme.legacyFlag;
    String propName = e.getPropertyName();
    // reinstall the border when the message type changes
    if (propName.equals("JInternalFrame.messageType"))
    {
      frameUI.installBorder();
      if(!legacy) return;
    }
    if (propName.equals("JInternalFrame.isPalette"))
    {
      frameUI.installBorder();
      if(!legacy) return;
    }
    if(propName.equals("resizable"))
    {
      AlloyInternalFrameUI.getFrame(frameUI).repaint();
    }
  }
}
