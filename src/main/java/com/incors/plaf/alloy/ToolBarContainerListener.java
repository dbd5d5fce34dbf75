package com.incors.plaf.alloy;

import java.awt.Dimension;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

import javax.swing.JToolBar;
import javax.swing.plaf.DimensionUIResource;

/**
 * Listens to components being added to the toolbar
 */
class ToolBarContainerListener extends ContainerAdapter
{
  private final AlloyToolBarUI ui;

  ToolBarContainerListener(AlloyToolBarUI ui)
  {
    this.ui = ui;
  }

  /**
   * A separator whose orientation differs from the bar's adopts the bar's orientation. A
   * non-square size is transposed, for example 10x2 becomes 2x10.
   */
  public void componentAdded(ContainerEvent e)
  {
    if(e.getChild() instanceof JToolBar.Separator)
    {
      JToolBar.Separator s = (JToolBar.Separator)e.getChild();
      if (s.getOrientation() != AlloyToolBarUI.getToolBar(ui).getOrientation()) // keep the separator in line with the tool bar
      {
        s.setOrientation(AlloyToolBarUI.getToolBar(ui).getOrientation());

        Dimension d = s.getSeparatorSize();
        if (d.width != d.height)
        {
          // swap the separator's width and height
            if (d instanceof DimensionUIResource)
            {
              // A UI-resource size stays a UI resource so a later look-and-feel change can replace
              // it. With legacyFlag set, a plain Dimension then overwrites it.
              s.setSeparatorSize(new DimensionUIResource(d.height, d.width));
              if(!AlloyColorScheme.legacyFlag) return;
            }

          s.setSeparatorSize(new Dimension(d.height, d.width));

        }
      }
    }
  }  
}
