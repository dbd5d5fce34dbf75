/*
 * Sets the opacity of an AlloyPopupMenuUI's menu each time its showing state changes. When
 * AlloyPaintUtils.isPopupWindow says the menu's window is not a popup window, the menu and its
 * parent, if that parent is a JComponent, become non-opaque. Otherwise the menu becomes opaque.
 */
package com.incors.plaf.alloy;

import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

class PopupMenuHierarchyListener implements HierarchyListener
{
  private final AlloyPopupMenuUI popupMenuUI;

  PopupMenuHierarchyListener(AlloyPopupMenuUI popupMenuUI)
  {
    this.popupMenuUI = popupMenuUI;
  }

  public void hierarchyChanged(HierarchyEvent e)
  {
    boolean legacy=AlloyColorScheme.legacyFlag;
    // Only showing changes of the menu itself count; events for other components in the hierarchy
    // are ignored.
    if((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && (e.getChanged() == AlloyPopupMenuUI.getPopupMenu(popupMenuUI)))
    {
      JComponent c = AlloyPopupMenuUI.getPopupMenu(popupMenuUI);
      // the menu and its parent are transparent unless the ancestor window is a popup window
      Window w = SwingUtilities.getWindowAncestor(c);
      if(!AlloyPaintUtils.isPopupWindow(w))
      {
        c.setOpaque(false);
        if(!(c.getParent() instanceof JComponent)) return;
        ((JComponent)c.getParent()).setOpaque(false);
	  // With the legacy flag set, the menu is made opaque again after the transparency steps.
	  if(!legacy) return;
      }
      c.setOpaque(true);
    }
  }
}
