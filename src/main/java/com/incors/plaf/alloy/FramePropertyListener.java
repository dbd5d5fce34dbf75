/*
 * Updates an internal frame's AlloyInternalFrameTitlePane when the frame's properties change. Icon
 * and orientation changes cause a relayout and repaint. State and capability changes refresh the
 * buttons. The message type and palette mode come from client properties. Each handled property
 * normally returns after its branch; when AlloyColorScheme.legacyFlag is set, the remaining checks
 * also run.
 */
package com.incors.plaf.alloy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

/**
 * Forwards property changes of the internal frame to its AlloyInternalFrameTitlePane.
 */
public class FramePropertyListener implements PropertyChangeListener
{
  private final AlloyInternalFrameTitlePane titlePane;

  protected FramePropertyListener(AlloyInternalFrameTitlePane titlePane)
  {
    this.titlePane = titlePane;
  }

  public void propertyChange(PropertyChangeEvent e)
  {
    boolean legacy=AlloyColorScheme.legacyFlag;
    String property = e.getPropertyName();
    if ("frameIcon".equals(property))
    {
      titlePane.revalidate();
      titlePane.repaint();
      if(!legacy) return;
    }
    // The empty selected branch makes selection events skip the icon and maximum check below.
    if ("selected".equals(property))
    {
      // selection changes need no update here
    }
    else if ("icon".equals(property) || "maximum".equals(property))
    {
      titlePane.updateButtons();
      if(!legacy) return;
    }
    if (property.equals("closable"))
    {
      titlePane.updateButtons();
      if(!legacy) return;
    }
    if (property.equals("maximizable"))
    {
      titlePane.updateButtons();
      if(!legacy) return;
    }
    if (property.equals("iconable"))
    {
      titlePane.updateButtons();
      if(!legacy) return;
    }
    // The message type is read from the frame's client property rather than from the event, then
    // mapped to a title pane code. Each JOptionPane type has its own code, any other Integer gets
    // 2, and a missing or non-Integer value gets 1.
    if (property.equals("JInternalFrame.messageType"))
    {
      Object type = AlloyInternalFrameTitlePane.getInternalFrame(titlePane).getClientProperty("JInternalFrame.messageType");
      if (type instanceof Integer) {
        switch (((Integer)type).intValue()) {
        case JOptionPane.ERROR_MESSAGE:
          titlePane.setMessageType(6);
          break;                                                            
        case JOptionPane.QUESTION_MESSAGE:
          titlePane.setMessageType(4);
          break;
        case JOptionPane.WARNING_MESSAGE:
          titlePane.setMessageType(5);
          break;
        case JOptionPane.INFORMATION_MESSAGE:
          titlePane.setMessageType(3);         
          break;
        default:
          titlePane.setMessageType(2);  
        }    
      } else {
          titlePane.setMessageType(1);         
      }
      if(!legacy) return;
    }
    if (property.equals("componentOrientation"))
    {
      // The title pane takes the internal frame's orientation, then lays out and repaints.
      titlePane.setComponentOrientation(AlloyInternalFrameTitlePane.getInternalFrame(titlePane).getComponentOrientation());
      titlePane.revalidate();
      titlePane.repaint();
      if(!legacy) return;
    }
    // Palette mode changes only when the event carries a Boolean, and the buttons are refreshed
    // after the mode is set.
    if (property.equals("JInternalFrame.isPalette"))
    {
      Object newValue = e.getNewValue();
      if (newValue instanceof Boolean)
      {
        titlePane.setPalette(((Boolean)newValue).booleanValue());
        titlePane.updateButtons();
      }
    }
  }
}
