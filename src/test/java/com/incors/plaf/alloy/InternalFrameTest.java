/*
 * Exercises internal frames under the Glass Alloy theme on one desktop, set up once inside a shown
 * 500 x 400 frame. The first test drives an Alloy title pane through its system menu, its
 * maximize, restore and iconify buttons, and palette mode, where one button closes the frame. The
 * second creates an option-pane dialog for each message type and checks its border, title colour
 * and single title button. Title painting and button lookup go through WindowTest.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import org.junit.BeforeClass;
import org.junit.Test;

/** Internal frames. */
public class InternalFrameTest
{
    /**
     * Shared by both tests, so frames added by one stay on the desktop unless they are closed or
     * disposed.
     */
    static JDesktopPane desktop;

    @BeforeClass
    public static void setUp() throws Exception
    {
        UIManager.setLookAndFeel("soft.wes.feels.GlassThemeAlloyLookAndFeel");
        desktop = new JDesktopPane();
        JFrame f = new JFrame();
        f.setContentPane(desktop);
        f.setSize(500, 400);
        f.setVisible(true);
    }

    /**
     * The north pane of a basic internal frame delegate is its title pane; the cast requires the
     * delegate to extend BasicInternalFrameUI.
     */
    static JComponent titlePane(JInternalFrame f)
    {
        return ((BasicInternalFrameUI) f.getUI()).getNorthPane();
    }

    @Test
    public void titlePaneButtonsMenuPalette() throws Exception
    {
        JInternalFrame f = new JInternalFrame("Internal", true, true, true, true);
        f.setBounds(10, 20, 200, 150);
        desktop.add(f);
        f.setVisible(true);
        f.setSelected(true);
        JComponent t = titlePane(f);
        assertTrue(t instanceof AlloyInternalFrameTitlePane);
        assertSame(UIManager.getBorder("InternalFrame.border"), f.getBorder());
        WindowTest.paintTitle(t, "InternalFrame.activeTitleBackground");

        // The action is invoked directly with a null event; the system menu belongs to the title
        // pane's first child, a menu bar.
        f.getActionMap().get("showSystemMenu").actionPerformed(null);
        assertTrue(((JMenuBar) t.getComponent(0)).getMenu(0).isPopupMenuVisible());
        // Clears the open menu so that it does not stay up during the button clicks that follow.
        MenuSelectionManager.defaultManager().clearSelectedPath();

        List b = WindowTest.buttons(t);
        assertEquals(3, b.size());
        ((JButton) b.get(1)).doClick();
        // Maximizing fills the whole 500 x 400 desktop, and the second click brings back the
        // original bounds.
        assertEquals(new Rectangle(0, 0, 500, 400), f.getBounds());
        ((JButton) b.get(1)).doClick();
        assertEquals(new Rectangle(10, 20, 200, 150), f.getBounds());
        ((JButton) b.get(0)).doClick();
        assertTrue(f.isIcon());
        f.setIcon(false);

        // The palette client property switches the border and, after the layout below, shrinks the
        // title pane to 13 pixels with a single button, which closes the frame.
        f.putClientProperty("JInternalFrame.isPalette", Boolean.TRUE);
        assertSame(UIManager.getBorder("InternalFrame.paletteBorder"), f.getBorder());
        // Without validate the title pane would keep its old height and buttons.
        f.validate();
        assertEquals(13, t.getHeight());
        assertEquals(1, WindowTest.buttons(t).size());
        ((JButton) WindowTest.buttons(t).get(0)).doClick();
        assertTrue(f.isClosed());
    }

    @Test
    public void optionDialogStyles() throws Exception
    {
        // These three arrays run in parallel by index: message type, expected border key and
        // expected title colour key. Plain messages keep the ordinary frame border, while warning
        // and error take the colours of the maximize and close buttons.
        int[] types = { JOptionPane.PLAIN_MESSAGE, JOptionPane.INFORMATION_MESSAGE, JOptionPane.QUESTION_MESSAGE,
                JOptionPane.WARNING_MESSAGE, JOptionPane.ERROR_MESSAGE };
        String[] borders = { "InternalFrame.border", "RootPane.informationDialogBorder", "RootPane.questionDialogBorder",
                "RootPane.warningDialogBorder", "RootPane.errorDialogBorder" };
        String[] titles = { "InternalFrame.inactiveTitleBackground", "InternalFrame.inactiveTitleBackground",
                "InternalFrame.inactiveTitleBackground", "AlloyTitlePane.maximizeBackground", "AlloyTitlePane.closeBackground" };
        for (int i = 0; i < types.length; i++)
        {
            JInternalFrame f = new JOptionPane("Message", types[i]).createInternalFrame(desktop, "Dialog");
            assertSame(UIManager.getBorder(borders[i]), f.getBorder());
            WindowTest.paintTitle(titlePane(f), titles[i]);
            // Each dialog frame shows exactly one title button.
            assertEquals(1, WindowTest.buttons(titlePane(f)).size());
            f.dispose();
        }
    }
}
