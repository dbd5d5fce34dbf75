/*
 * Tests Alloy tool bars under the default theme: the gradient background and grip, icon effects
 * across button states, and separator sizing. It also covers floating into a palette window and
 * rollover client properties passed on to added buttons. Painting uses ButtonTest.paint; grip
 * compares a bar with a reference drawn by the theme's BackgroundPainter, and iconPixel samples a
 * button's centre.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicToolBarUI;

import org.junit.BeforeClass;
import org.junit.Test;

import com.incors.plaf.AlloyColor;
import com.incors.plaf.BackgroundPainter;

/** Tool bars. */
public class ToolBarTest
{
    @BeforeClass
    public static void setUp() throws Exception
    {
        UIManager.setLookAndFeel("soft.wes.feels.DefaultThemeAlloyLookAndFeel");
    }

    /** Pixels of the bar that differ from its gradient background; the grip's dots. */
    static int grip(boolean floatable)
    {
        // Every pixel that differs from the reference must lie in columns 2 to 9, where the grip
        // is drawn, and the number of such pixels is returned.
        JToolBar bar = new JToolBar();
        bar.setFloatable(floatable);
        bar.setSize(200, 30);
        BufferedImage img = ButtonTest.paint(bar);
        BufferedImage ref = new BufferedImage(200, 30, BufferedImage.TYPE_INT_ARGB);
        Color bg = ((AlloyColor) UIManager.getColor("ToolBar.background")).getEnabledColor();
        ((BackgroundPainter) bg).paintHorizontalBackground(ref.getGraphics(), 0, 0, 200, 30);
        // The top and bottom rows differ, so the background is a gradient.
        assertTrue(img.getRGB(100, 0) != img.getRGB(100, 29));
        int dots = 0;
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 30; y++)
                if (img.getRGB(x, y) != ref.getRGB(x, y))
                {
                    assertTrue(x >= 2 && x < 10);
                    dots++;
                }
        return dots;
    }

    @Test
    public void backgroundAndGrip()
    {
        // A bar that cannot float has no grip; one that can shows more than 20 dot pixels.
        assertEquals(0, grip(false));
        assertTrue(grip(true) > 20);
    }

    static int iconPixel(AbstractButton b)
    {
        // The button is sized to its preferred size so that its centre falls on the icon.
        b.setSize(b.getPreferredSize());
        return ButtonTest.paint(b).getRGB(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void iconEffects()
    {
        // The icon is a 16 x 16 square of (200, 40, 40), which is 0xffc82828.
        BufferedImage red = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics g = red.getGraphics();
        g.setColor(new Color(200, 40, 40));
        g.fillRect(0, 0, 16, 16);
        JToolBar bar = new JToolBar();
        bar.putClientProperty("isRolloverIconEffect", Boolean.TRUE);
        JButton b = new JButton(new ImageIcon(red));
        JToggleButton t = new JToggleButton(new ImageIcon(red));
        bar.add(b);
        bar.add(t);
        Set icons = new HashSet();
        // The set starts with the raw icon colour, so no state may paint the icon unchanged.
        icons.add(0xffc82828);
        icons.add(iconPixel(b));
        // The states add up: rollover, then armed and pressed, then pressed alone, then disabled.
        b.getModel().setRollover(true);
        icons.add(iconPixel(b));
        b.getModel().setArmed(true);
        b.getModel().setPressed(true);
        icons.add(iconPixel(b));
        b.getModel().setArmed(false);
        icons.add(iconPixel(b));
        b.setEnabled(false);
        icons.add(iconPixel(b));
        // Six entries mean the raw colour and the five button states are all different.
        assertEquals(6, icons.size());
        t.setSelected(true);
        t.setEnabled(false);
        icons.add(iconPixel(t));
        // Turning the effect off must change the disabled, selected toggle's pixel as well, which
        // gives eight.
        bar.putClientProperty("isRolloverIconEffect", Boolean.FALSE);
        icons.add(iconPixel(t));
        assertEquals(8, icons.size());
    }

    @Test
    public void separatorFollowsBar()
    {
        JToolBar bar = new JToolBar(SwingConstants.HORIZONTAL);
        // The size given as 10 x 4 comes back as 4 x 10, and the separator takes the bar's
        // orientation.
        bar.addSeparator(new Dimension(10, 4));
        JToolBar.Separator s = (JToolBar.Separator) bar.getComponent(0);
        assertEquals(SwingConstants.HORIZONTAL, s.getOrientation());
        assertEquals(new Dimension(4, 10), s.getSeparatorSize());
    }

    @Test
    public void floatingInPalette() throws Exception
    {
        final JFrame f = new JFrame();
        final JToolBar bar = new JToolBar();
        bar.add(new JButton("Tool"));
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                f.getContentPane().add(bar, BorderLayout.NORTH);
                f.setSize(300, 200);
                f.setVisible(true);
                ((BasicToolBarUI) bar.getUI()).setFloating(true, null);
            }
        });
        // Floating moves the bar into a separate shown window whose root pane is marked as a
        // palette.
        Window w = SwingUtilities.getWindowAncestor(bar);
        assertNotSame(f, w);
        assertTrue(w.isShowing());
        assertEquals(Boolean.TRUE, SwingUtilities.getRootPane(bar).getClientProperty("JRootPane.isPalette"));
        // Both windows are disposed so that they do not stay open for other tests.
        w.dispose();
        f.dispose();
    }

    @Test
    public void rolloverPropertiesPassedOn()
    {
        JToolBar bar = new JToolBar();
        bar.putClientProperty("isRolloverIconEffect", Boolean.FALSE);
        bar.putClientProperty("isRolloverBorderEffect", Boolean.FALSE);
        JButton b = new JButton("B");
        JToggleButton t = new JToggleButton("T");
        // Before they are added, both buttons have rollover enabled.
        assertTrue(b.isRolloverEnabled() && t.isRolloverEnabled());
        bar.add(b);
        bar.add(t);
        // Adding them to a bar with both effects off turns rollover off on each.
        assertFalse(b.isRolloverEnabled() || t.isRolloverEnabled());
        // Turning one effect back on after the buttons were added enables rollover again, so the
        // bar also passes on later changes.
        bar.putClientProperty("isRolloverIconEffect", Boolean.TRUE);
        assertTrue(b.isRolloverEnabled() && t.isRolloverEnabled());
    }
}
