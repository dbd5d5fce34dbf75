/*
 * Sizes and places the parts of a root pane for AlloyRootPaneUI, asking the UI for its title pane
 * on every call, so no part needs to be registered. The two size queries share getSize, which
 * stacks the title pane, menu bar and content pane: the width is the widest part and the height is
 * the sum of heights, plus the root's insets. layoutContainer then gives each bar its preferred
 * height and hands what is left to the content pane.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JRootPane;

/**
 * Layout of a root pane decorated by the look and feel: inside the border, the layered and glass
 * panes take the whole area, and in the layered pane the title pane, the menu bar and the content
 * pane follow each other from the top.
 */
class TitleBarLayout implements LayoutManager {
    private final AlloyRootPaneUI ui;

    TitleBarLayout(AlloyRootPaneUI ui) {
        this.ui = ui;
    }

    /**
     * Left empty because the parts are read from the root pane and the UI, not kept by name.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return getSize((JRootPane) parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return getSize((JRootPane) parent, false);
    }

    /**
     * Null parts are skipped. Example: title 200x24, menu bar 150x20, content 300x400 and insets
     * of 3 on each side give 306x450.
     */
    private Dimension getSize(JRootPane root, boolean preferred) {
        Component[] parts = { AlloyRootPaneUI.getTitlePane(ui), root.getJMenuBar(), root.getContentPane() };
        int w = 0;
        int h = 0;
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] != null) {
                Dimension d = preferred ? parts[i].getPreferredSize() : parts[i].getMinimumSize();
                w = Math.max(w, d.width);
                h += d.height;
            }
        }
        Insets insets = root.getInsets();
        return new Dimension(w + insets.left + insets.right, h + insets.top + insets.bottom);
    }

    public void layoutContainer(Container parent) {
        JRootPane root = (JRootPane) parent;
        Insets insets = root.getInsets();
        int w = root.getWidth() - insets.left - insets.right;
        int h = root.getHeight() - insets.top - insets.bottom;
        // Bars and content are placed in the layered pane's own coordinates, so y starts at 0 and
        // not at insets.top.
        root.getLayeredPane().setBounds(insets.left, insets.top, w, h);
        root.getGlassPane().setBounds(insets.left, insets.top, w, h);
        int y = 0;
        Component[] bars = { AlloyRootPaneUI.getTitlePane(ui), root.getJMenuBar() };
        for (int i = 0; i < bars.length; i++) {
            if (bars[i] != null) {
                // Bars always get their preferred height, even when the root is smaller than the
                // minimum size.
                int barHeight = bars[i].getPreferredSize().height;
                bars[i].setBounds(0, y, w, barHeight);
                y += barHeight;
            }
        }
        // Clamped at 0 so a root shorter than the bars gives no negative height. Example: h 100
        // and bars 24 and 20 put the content at y 44 with height 56.
        root.getContentPane().setBounds(0, y, w, Math.max(h - y, 0));
    }
}
