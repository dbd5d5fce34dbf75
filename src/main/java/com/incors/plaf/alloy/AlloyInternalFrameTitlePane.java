/*
 * Builds an internal frame's title bar on the basic title pane, with buttons, layout and painting
 * taken from the AlloyTitlePane helpers. The constructor replays the message type and palette
 * properties through the listener that createPropertyChangeListener makes, then calls
 * updateButtons. The message type and palette flag set how the title is painted and which buttons
 * show. layoutContainer fills titleArea, and paintComponent later paints into that area.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JInternalFrame;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicInternalFrameTitlePane;

/**
 * Title pane of an internal frame, laid out and painted as AlloyTitlePane is. Its message type
 * takes the decoration styles of AlloyTitlePane (1 frame to 6 error); a palette shows only its
 * close button.
 */
public class AlloyInternalFrameTitlePane extends BasicInternalFrameTitlePane {
    /**
     * Filled by AlloyTitlePane.layoutTitlePane during layout and handed to paintTitle, so painting
     * uses the area the last layout computed.
     */
    private final Rectangle titleArea = new Rectangle();
    /**
     * Stays 1, the plain frame style, until setMessageType stores another type.
     */
    private int messageType = 1;
    private boolean palette;

    public AlloyInternalFrameTitlePane(JInternalFrame f) {
        super(f);
        // take over a type and palette flag set before this title pane was made
        propertyChangeListener.propertyChange(new PropertyChangeEvent(f, "JInternalFrame.messageType", null, null));
        propertyChangeListener.propertyChange(new PropertyChangeEvent(f, "JInternalFrame.isPalette", null, f.getClientProperty("JInternalFrame.isPalette")));
        // updateButtons reads palette, so it runs only after both properties have been replayed.
        updateButtons();
    }

    protected void installDefaults() {
        super.installDefaults();
        closeIcon = new AlloyTitlePane.ButtonIcon(AlloyTitlePane.CLOSE);
        iconIcon = new AlloyTitlePane.ButtonIcon(AlloyTitlePane.ICONIFY);
        maxIcon = new AlloyTitlePane.ButtonIcon(AlloyTitlePane.MAXIMIZE);
        minIcon = new AlloyTitlePane.ButtonIcon(AlloyTitlePane.RESTORE);
    }

    protected void createButtons() {
        // The buttons exist only after super.createButtons, so they are configured after it.
        super.createButtons();
        AlloyTitlePane.configureButton(iconButton);
        AlloyTitlePane.configureButton(maxButton);
        AlloyTitlePane.configureButton(closeButton);
    }

    protected PropertyChangeListener createPropertyChangeListener() {
        return new FramePropertyListener(this);
    }

    protected LayoutManager createLayout() {
        return new TitlePaneLayout() {
            public Dimension preferredLayoutSize(Container c) {
                // The preferred size counts the title text; the minimum size passes null instead
                // of the title.
                return AlloyTitlePane.getTitleSize(c, frame.getTitle(), palette);
            }

            public Dimension minimumLayoutSize(Container c) {
                return AlloyTitlePane.getTitleSize(c, null, palette);
            }

            public void layoutContainer(Container c) {
                // A frame with an icon reserves 16 pixels for it and one without reserves none;
                // the buttons are handed over as close, maximize, iconify.
                AlloyTitlePane.layoutTitlePane(c, menuBar, frame.getFrameIcon() == null ? 0 : 16,
                        new Component[] { closeButton, maxButton, iconButton }, palette, titleArea);
            }
        };
    }

    public void paintComponent(Graphics g) {
        boolean selected = frame.isSelected();
        AlloyTitlePane.paintTitle(g, this, messageType,
                UIManager.getColor(selected ? "InternalFrame.activeTitleBackground" : "InternalFrame.inactiveTitleBackground"),
                UIManager.getColor(selected ? "InternalFrame.activeTitleForeground" : "InternalFrame.inactiveTitleForeground"),
                palette ? null : frame.getTitle(), titleArea);
    }

    /**
     * Shows the buttons the frame allows (a palette only its close button) with the icons of its
     * state.
     */
    void updateButtons() {
        // Icons and enabled actions are refreshed first; revalidate then runs the layout again for
        // the new set of visible buttons.
        setButtonIcons();
        enableActions();
        closeButton.setVisible(frame.isClosable());
        maxButton.setVisible(frame.isMaximizable() && !palette);
        iconButton.setVisible(frame.isIconifiable() && !palette);
        revalidate();
        repaint();
    }

    void setMessageType(int messageType) {
        this.messageType = messageType;
        repaint();
    }

    void setPalette(boolean palette) {
        // Only stores the flag; button visibility and layout change when updateButtons next runs.
        this.palette = palette;
    }

    // public, so that InternalFrameKeyAction can call it
    public void showSystemMenu() {
        super.showSystemMenu();
    }

    /**
     * Lets other classes of the package reach the protected frame field.
     */
    static JInternalFrame getInternalFrame(AlloyInternalFrameTitlePane titlePane) {
        return titlePane.frame;
    }
}
