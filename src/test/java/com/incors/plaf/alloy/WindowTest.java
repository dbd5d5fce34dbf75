/*
 * Tests how the Alloy look and feel decorates frames, dialogs and floating tool bars, and how its
 * title pane and root pane UI move, resize and maximize them. setUp turns on look-and-feel frame
 * decoration and installs the look and feel once for the class, so each JFrame and JDialog made
 * later gets an AlloyTitlePane that titlePane digs out of the root pane UI. Windows are shown on
 * screen and mouse events are dispatched to them, and settled uses Robot.waitForIdle before any
 * bounds are read, so these tests need a real, non-headless display. The helpers buttons and
 * paintTitle give the tests their view of a title pane: its visible buttons in screen order, and
 * its painting checked against a caption gradient.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicToolBarUI;

import org.junit.BeforeClass;
import org.junit.Test;

import com.incors.plaf.GradientColor;

/** Frames and dialogs decorated by the look and feel. */
public class WindowTest
{
    @BeforeClass
    public static void setUp() throws Exception
    {
        // The property is put in place before setLookAndFeel runs; every test below expects
        // decorated windows that carry an AlloyTitlePane.
        System.setProperty("alloy.isLookAndFeelFrameDecoration", "true");
        UIManager.setLookAndFeel("soft.wes.feels.DefaultThemeAlloyLookAndFeel");
    }

    /**
     * The cast fails with ClassCastException if the current look and feel is no longer Alloy, for
     * example after another test class in the same JVM has installed a different one.
     */
    static AlloyTitlePane titlePane(JRootPane root)
    {
        return AlloyRootPaneUI.getTitlePane((AlloyRootPaneUI) root.getUI());
    }

    /** The visible title buttons from left to right. */
    static List buttons(JComponent titlePane)
    {
        // Lays out first, so the x positions compared below are current and not zero from an
        // unlaid pane.
        titlePane.doLayout();
        List list = new ArrayList();
        Component[] c = titlePane.getComponents();
        for (int i = 0; i < c.length; i++)
            if (c[i] instanceof JButton && c[i].isVisible())
            {
                // Insertion by x keeps the list sorted: buttons at x 250, 210 and 230 come out as
                // 210, 230, 250. A button whose x equals one already listed goes in before it.
                int k = 0;
                while (k < list.size() && ((Component) list.get(k)).getX() < c[i].getX())
                    k++;
                list.add(k, c[i]);
            }
        return list;
    }

    /** The title pane painted; its row 1, above icon, title and buttons, must be the gradient of key. */
    static BufferedImage paintTitle(JComponent titlePane, String key)
    {
        BufferedImage img = ButtonTest.paint(titlePane);
        // The reference is painted at the full size of the image, so its row 1 holds exactly the
        // gradient colour that row should have. The cast fails unless the key maps to a
        // GradientColor.
        BufferedImage ref = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_ARGB);
        ((GradientColor) UIManager.getColor(key)).paintVerticalGradient(ref.getGraphics(), 0, 0, ref.getWidth(), ref.getHeight());
        for (int x = 0; x < img.getWidth(); x++)
            assertEquals(key + " x " + x, ref.getRGB(x, 1), img.getRGB(x, 1));
        return img;
    }

    static JFrame frame(int x, int y, int w, int h) throws Exception
    {
        JFrame f = new JFrame("Frame");
        f.setBounds(x, y, w, h);
        f.setVisible(true);
        settled(f);
        return f;
    }

    /** Waits until the window system has reported the bounds set so far. */
    static Rectangle settled(Window w) throws Exception
    {
        // waitForIdle returns once the events already queued have been handled, so a following
        // getBounds sees the window system's answer to the last setBounds or drag.
        new Robot().waitForIdle();
        return w.getBounds();
    }

    /** A left button event at x, y on c, at o + (x, y) on the screen. */
    static void mouse(Component c, int id, Point o, int x, int y, int clicks) throws Exception
    {
        // The event goes straight to c and never moves the real pointer. Its screen position is o
        // + (x, y), so callers must take o afresh once the window has moved, as moveAndResize does
        // after its first drag.
        c.dispatchEvent(new MouseEvent(c, id, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, o.x + x, o.y + y, clicks, false, MouseEvent.BUTTON1));
        new Robot().waitForIdle();
    }

    @Test
    public void titlePaneAndButtons() throws Exception
    {
        // A solid blue 16 by 16 icon, so a single pixel inside it is enough to show that the icon
        // was drawn.
        BufferedImage icon = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics g = icon.getGraphics();
        g.setColor(Color.blue);
        g.fillRect(0, 0, 16, 16);
        JFrame f = frame(50, 60, 300, 200);
        f.setIconImage(icon);
        Point o = f.getLocation();
        AlloyTitlePane t = titlePane(f.getRootPane());
        // In a decorated frame the title pane sits in the layered pane, spans its full width at
        // the top, and the content pane starts just below it.
        assertSame(f.getLayeredPane(), t.getParent());
        assertEquals(new Rectangle(0, 0, f.getLayeredPane().getWidth(), t.getHeight()), t.getBounds());
        assertEquals(t.getHeight(), f.getContentPane().getY());
        t.doLayout();
        // Which gradient is expected depends on whether the window system has made the frame
        // active.
        BufferedImage img = paintTitle(t, f.isActive() ? "activeCaption" : "inactiveCaption");
        assertEquals(Color.blue.getRGB(), img.getRGB(11, 11));
        // Row 11 between x 24 and 59 must hold at least one pixel unlike x 200, which is taken as
        // plain background, showing that the title text was painted after the icon.
        boolean ink = false;
        for (int x = 24; x < 60; x++)
            ink |= img.getRGB(x, 11) != img.getRGB(200, 11);
        assertTrue("title drawn", ink);

        List b = buttons(t);
        assertEquals(3, b.size());
        // From left to right the buttons iconify, maximize or restore, and close. Maximizing fills
        // the maximum window bounds, the screen without areas such as a task bar.
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        ((JButton) b.get(1)).doClick();
        assertEquals(screen, settled(f));
        assertTrue(t.isMaximized());
        ((JButton) buttons(t).get(1)).doClick();
        assertEquals(new Rectangle(50, 60, 300, 200), settled(f));
        // A double click on the title at (100, 10) toggles between maximized and the 50, 60, 300
        // by 200 bounds, just as the middle button does.
        mouse(t, MouseEvent.MOUSE_CLICKED, o, 100, 10, 2);
        assertEquals(screen, settled(f));
        mouse(t, MouseEvent.MOUSE_CLICKED, o, 100, 10, 2);
        assertEquals(new Rectangle(50, 60, 300, 200), settled(f));
        ((JButton) b.get(0)).doClick();
        // Only the ICONIFIED bit is tested, since other state bits may also be set.
        assertEquals(Frame.ICONIFIED, f.getExtendedState() & Frame.ICONIFIED);
        t.restore();
        ((JButton) b.get(2)).doClick();
        // The close button leaves the frame invisible, and it is still disposed to release it.
        assertFalse(f.isVisible());
        f.dispose();
    }

    @Test
    public void moveAndResize() throws Exception
    {
        JFrame f = frame(100, 100, 300, 200);
        AlloyTitlePane t = titlePane(f.getRootPane());
        Point o = f.getLocation();
        // Pressing at (50, 10) and dragging to (80, 30) moves by (30, 20), so the frame goes from
        // 100, 100 to 130, 120 with its size unchanged.
        mouse(t, MouseEvent.MOUSE_PRESSED, o, 50, 10, 1);
        mouse(t, MouseEvent.MOUSE_DRAGGED, o, 80, 30, 1);
        mouse(t, MouseEvent.MOUSE_RELEASED, o, 80, 30, 1);
        assertEquals(new Rectangle(130, 120, 300, 200), settled(f));

        // cursor by drag direction: corners within 16 px of an end of an edge
        int[][] cursor = { { 1, 100, 10 }, { 299, 100, 11 }, { 150, 1, 8 }, { 150, 199, 9 }, { 1, 10, 6 },
                { 10, 1, 6 }, { 299, 10, 7 }, { 1, 190, 4 }, { 299, 199, 5 }, { 150, 100, 0 } };
        // Each row is x, y and the expected Cursor type on the 300 by 200 frame: 10 W, 11 E, 8 N,
        // 9 S, 6 NW, 7 NE, 4 SW, 5 SE and 0 default. (1, 10) and (10, 1) both give NW because each
        // lies within 16 px of the top-left corner along an edge, while (150, 100) is inside.
        for (int i = 0; i < cursor.length; i++)
        {
            mouse(f, MouseEvent.MOUSE_MOVED, o, cursor[i][0], cursor[i][1], 0);
            assertEquals("point " + i, cursor[i][2], f.getCursor().getType());
        }
        // the right edge follows the pointer, the left edge stops at the minimum width
        f.setMinimumSize(new Dimension(200, 100));
        // The frame is now at 130, 120, so the screen origin for the events has to be taken again.
        o = f.getLocation();
        // Dragging the right edge from 299 to 339 widens the frame by 40 to 340 without moving its
        // x.
        mouse(f, MouseEvent.MOUSE_PRESSED, o, 299, 100, 1);
        mouse(f, MouseEvent.MOUSE_DRAGGED, o, 339, 100, 1);
        mouse(f, MouseEvent.MOUSE_RELEASED, o, 339, 100, 1);
        assertEquals(new Rectangle(130, 120, 340, 200), settled(f));
        // Dragging the left edge from 1 to 101 moves x by 100, to 230, and cuts the width to 240,
        // so the right edge stays at 470.
        mouse(f, MouseEvent.MOUSE_PRESSED, o, 1, 100, 1);
        mouse(f, MouseEvent.MOUSE_DRAGGED, o, 101, 100, 1);
        assertEquals(new Rectangle(230, 120, 240, 200), settled(f));
        // A further 200 px would leave a width of 40, so the width stops at the minimum of 200 and
        // x becomes 470 - 200 = 270.
        mouse(f, MouseEvent.MOUSE_DRAGGED, o, 301, 100, 1);
        mouse(f, MouseEvent.MOUSE_RELEASED, o, 301, 100, 1);
        assertEquals(new Rectangle(270, 120, 200, 200), settled(f));
        f.dispose();
    }

    @Test
    public void changeWindowBoundsRules() throws Exception
    {
        JFrame f = frame(100, 100, 400, 300);
        f.setMinimumSize(new Dimension(300, 200));
        AlloyRootPaneUI ui = (AlloyRootPaneUI) f.getRootPane().getUI();
        // As the results show, the four deltas move the top, left, bottom and right edges. Here
        // the left edge moves -20: x 100 goes to 80 and width 400 to 420.
        ui.changeWindowBounds(f, 0, -20, 0, 0);
        assertEquals(new Rectangle(80, 100, 420, 300), settled(f));
        ui.changeWindowBounds(f, 0, 0, 0, 0);
        assertEquals(new Rectangle(80, 100, 420, 300), settled(f));
        // Top +10 gives y 110 and a height of 290, and bottom +30 brings that to 320, while right
        // -20 gives a width of 400.
        ui.changeWindowBounds(f, 10, 0, 30, -20);
        assertEquals(new Rectangle(80, 110, 400, 320), settled(f));
        // Unclamped this would give 250 by 170, under the 300 by 200 minimum, so the size is held
        // at the minimum and the right and bottom edges, 480 and 430, stay fixed: x = 480 - 300 =
        // 180 and y = 430 - 200 = 230.
        ui.changeWindowBounds(f, 150, 150, 0, 0);
        assertEquals(new Rectangle(180, 230, 300, 200), settled(f));
        // Shrinking from the right and bottom below the minimum leaves the bounds unchanged.
        ui.changeWindowBounds(f, 0, 0, -50, -50);
        assertEquals(new Rectangle(180, 230, 300, 200), settled(f));
        f.dispose();
    }

    @Test
    public void systemMenuDialogStylesPalette() throws Exception
    {
        JFrame f = frame(100, 100, 300, 200);
        JRootPane root = f.getRootPane();
        // ctrl SPACE is looked up in the root pane's UI input map. The action found there is run
        // with a null event, so it must not read its event.
        Object name = SwingUtilities.getUIInputMap(root, JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke("ctrl SPACE"));
        root.getActionMap().get(name).actionPerformed(null);
        // The system menu is the first menu of the JMenuBar held as component 0 of the title pane.
        // The selection is cleared afterwards so that its popup does not stay open.
        assertTrue(((JMenuBar) titlePane(root).getComponent(0)).getMenu(0).isPopupMenuVisible());
        MenuSelectionManager.defaultManager().clearSelectedPath();

        // These three arrays run in step by message type: each type gives the root pane border key
        // and the colour key the title gradient uses. All three must keep the same length.
        int[] types = { JOptionPane.PLAIN_MESSAGE, JOptionPane.INFORMATION_MESSAGE, JOptionPane.QUESTION_MESSAGE,
                JOptionPane.WARNING_MESSAGE, JOptionPane.ERROR_MESSAGE };
        String[] borders = { "dialog", "informationDialog", "questionDialog", "warningDialog", "errorDialog" };
        String[] titles = { "inactiveCaption", "inactiveCaption", "inactiveCaption", "AlloyTitlePane.maximizeBackground",
                "AlloyTitlePane.closeBackground" };
        for (int i = 0; i < types.length; i++)
        {
            JDialog d = new JOptionPane("Message", types[i]).createDialog(f, "Dialog");
            JRootPane r = d.getRootPane();
            assertSame(UIManager.getBorder("RootPane." + borders[i] + "Border"), r.getBorder());
            // the border's strips show the same gradient as the title, across the whole height
            BufferedImage img = ButtonTest.paint(r);
            BufferedImage ref = new BufferedImage(r.getWidth(), r.getHeight(), BufferedImage.TYPE_INT_ARGB);
            ((GradientColor) UIManager.getColor(titles[i])).paintVerticalGradient(ref.getGraphics(), 0, 0, r.getWidth(), r.getHeight());
            // x 2 at half height lies in the left strip of the border, so the gradient must reach
            // down the sides and not only the title.
            assertEquals(ref.getRGB(2, r.getHeight() / 2), img.getRGB(2, r.getHeight() / 2));
            paintTitle(titlePane(d.getRootPane()), titles[i]);
            // Dialogs show a single title button.
            assertEquals(1, buttons(titlePane(d.getRootPane())).size());
            d.dispose();
        }

        JToolBar bar = new JToolBar();
        bar.add(new JButton("Tool"));
        f.getContentPane().add(bar, BorderLayout.NORTH);
        ((BasicToolBarUI) bar.getUI()).setFloating(true, null);
        JRootPane palette = SwingUtilities.getRootPane(bar);
        assertSame(UIManager.getBorder("RootPane.paletteBorder"), palette.getBorder());
        assertEquals(13, titlePane(palette).getHeight());
        assertEquals(1, buttons(titlePane(palette)).size());
        SwingUtilities.getWindowAncestor(bar).dispose();
        f.dispose();
    }

    @Test
    public void sandboxFileChooser() throws Exception
    {
        AlloyConfig.setProperty("alloy.isSandbox", "true");
        try
        {
            // createDialog is protected in JFileChooser, and this anonymous subclass makes it
            // public so the test can call it.
            JDialog d = new JFileChooser()
            {
                public JDialog createDialog(Component parent)
                {
                    return super.createDialog(parent);
                }
            }.createDialog(null);
            JRootPane root = d.getRootPane();
            // In sandbox mode the title pane is a direct child of the root pane, which uses
            // GridBagLayout, and the content pane starts right below it with a height above zero.
            assertTrue(root.getLayout() instanceof GridBagLayout);
            AlloyTitlePane t = titlePane(root);
            assertSame(root, t.getParent());
            assertEquals(t.getY() + t.getHeight(), root.getContentPane().getY());
            assertNotEquals(0, root.getContentPane().getHeight());
            d.dispose();
        }
        finally
        {
            // The property is reset in finally so a failed assertion does not leave later tests
            // running in sandbox mode.
            AlloyConfig.setProperty("alloy.isSandbox", "false");
        }
    }
}
