/*
 * Extends the basic internal frame delegate with the AlloyInternalFrameTitlePane as north pane, a
 * border chosen from client properties, a property listener and a showSystemMenu action. The
 * border is picked when defaults are installed, and installBorder can run again later. Each
 * install step is paired with an uninstall step that removes the same listener or action map
 * entry.
 */
package com.incors.plaf.alloy;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Internal frame delegate: the AlloyInternalFrameTitlePane, a border that follows the palette
 * flag and the option dialog message type, and the system menu on the frame's key.
 */
public class AlloyInternalFrameUI extends BasicInternalFrameUI {
    /**
     * Kept so that uninstallListeners removes the same instance it added.
     */
    private FrameUIPropertyListener frameListener;

    public AlloyInternalFrameUI(JInternalFrame frame) {
        super(frame);
    }

    public static ComponentUI createUI(JComponent c) {
        return new AlloyInternalFrameUI((JInternalFrame) c);
    }

    protected void installDefaults() {
        super.installDefaults();
        // The border follows the client properties as they stand when defaults are installed.
        installBorder();
    }

    protected void installListeners() {
        super.installListeners();
        frameListener = new FrameUIPropertyListener(this);
        frame.addPropertyChangeListener(frameListener);
    }

    protected void uninstallListeners() {
        frame.removePropertyChangeListener(frameListener);
        super.uninstallListeners();
    }

    protected void installKeyboardActions() {
        super.installKeyboardActions();
        // Replaces any "showSystemMenu" action the basic delegate put in the map.
        frame.getActionMap().put("showSystemMenu", new InternalFrameKeyAction(this));
    }

    protected void uninstallKeyboardActions() {
        // Removed before super, so the map entry goes along with the other key bindings.
        frame.getActionMap().remove("showSystemMenu");
        super.uninstallKeyboardActions();
    }

    protected JComponent createNorthPane(JInternalFrame f) {
        // Stored in the inherited titlePane field, which getTitlePane casts back to this type.
        titlePane = new AlloyInternalFrameTitlePane(f);
        return titlePane;
    }

    /**
     * A palette gets the palette border, an option dialog the border of its message type, any
     * other frame the internal frame border.
     */
    void installBorder() {
        Object type = frame.getClientProperty("JInternalFrame.messageType");
        String key = "InternalFrame.border";
        // The palette flag wins over a message type: a palette option dialog still gets the
        // palette border.
        if (frame.getClientProperty("JInternalFrame.isPalette") == Boolean.TRUE) {
            key = "InternalFrame.paletteBorder";
        } else if (type instanceof Integer) {
            switch (((Integer) type).intValue()) {
            case JOptionPane.INFORMATION_MESSAGE:
                key = "RootPane.informationDialogBorder";
                break;
            case JOptionPane.QUESTION_MESSAGE:
                key = "RootPane.questionDialogBorder";
                break;
            case JOptionPane.WARNING_MESSAGE:
                key = "RootPane.warningDialogBorder";
                break;
            case JOptionPane.ERROR_MESSAGE:
                key = "RootPane.errorDialogBorder";
            }
        }
        // LookAndFeel.installBorder sets the border only when the frame has none or a UIResource
        // border, so a border the application set stays.
        LookAndFeel.installBorder(frame, key);
    }

    /**
     * The cast holds because createNorthPane only ever makes an AlloyInternalFrameTitlePane.
     */
    static AlloyInternalFrameTitlePane getTitlePane(AlloyInternalFrameUI ui) {
        return (AlloyInternalFrameTitlePane) ui.titlePane;
    }

    static JInternalFrame getFrame(AlloyInternalFrameUI ui) {
        return ui.frame;
    }
}
