/*
 * Tests AlloyButtonUI under the default Alloy theme. It checks that each model state paints its
 * own face gradient and that a focused button shows the focus colour. It also checks that the
 * default button's ring pulses, and that it stops when the button leaves its window or the window
 * loses activation. Last, it checks insets and sizes. The helpers paint and face render off
 * screen; ButtonPulseOffTest also uses paint.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import com.incors.plaf.AlloyColor;
import com.incors.plaf.GradientColor;

/** Buttons. */
public class ButtonTest
{
    @BeforeClass
    public static void setUp() throws Exception
    {
        UIManager.setLookAndFeel("soft.wes.feels.DefaultThemeAlloyLookAndFeel");
    }

    /**
     * Uses the component's current size, which must be nonzero because BufferedImage rejects a
     * zero width or height.
     */
    static BufferedImage paint(JComponent c)
    {
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics g = img.getGraphics();
        c.paint(g);
        g.dispose();
        return img;
    }

    /** The column x = 3 of the face inside the 2 px border is the state's gradient. */
    static String face(AbstractButton b, Color painter)
    {
        // Paints the button and, for reference, the state's gradient alone inset by 2 px. Rows 3
        // to height minus 4 must match, and the column is returned as a string so distinct faces
        // can be counted.
        BufferedImage img = paint(b);
        BufferedImage ref = new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_ARGB);
        ((GradientColor) painter).paintVerticalGradient(ref.getGraphics(), 2, 2, b.getWidth() - 4, b.getHeight() - 4);
        String column = "";
        for (int y = 3; y < b.getHeight() - 3; y++)
        {
            assertEquals("y " + y, ref.getRGB(3, y), img.getRGB(3, y));
            column += img.getRGB(3, y) + " ";
        }
        return column;
    }

    @Test
    public void faceByState()
    {
        // Button.background is expected to be an AlloyColor carrying one painter per state.
        AlloyColor bg = (AlloyColor) UIManager.getColor("Button.background");
        JButton b = new JButton("Face");
        b.setSize(81, 25);
        Set faces = new HashSet();
        faces.add(face(b, bg.getNormalColor()));
        // The states build up in turn: rollover, then armed and pressed, then released and
        // disabled. Four distinct columns in the set prove every state has its own face.
        b.getModel().setRollover(true);
        faces.add(face(b, bg.getRolloverColor()));
        b.getModel().setArmed(true);
        b.getModel().setPressed(true);
        faces.add(face(b, bg.getPressedColor()));
        b.getModel().setPressed(false);
        b.setEnabled(false);
        faces.add(face(b, ((AlloyColor) UIManager.getColor("Button.disabledBackground")).getDisabledColor()));
        assertEquals(4, faces.size());
    }

    @Test
    public void focusFrameAndPulse() throws Exception
    {
        final JFrame f = new JFrame();
        final JButton ok = new JButton("OK");
        final JButton other = new JButton("Other");
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                f.getContentPane().setLayout(new FlowLayout());
                f.getContentPane().add(ok);
                f.getContentPane().add(other);
                f.getRootPane().setDefaultButton(ok);
                f.pack();
                f.setVisible(true);
                other.requestFocus();
            }
        });
        for (int i = 0; i < 50 && !(f.isActive() && other.hasFocus()); i++)
            Thread.sleep(100);
        int h = other.getHeight();
        // Inside the 2 px border, at x 3, the focused button shows the Button.focus colour.
        assertEquals(UIManager.getColor("Button.focus").getRGB(), paint(other).getRGB(3, h / 2));

        // the ring on the border's inner edge changes with the animation's alpha
        Set ring = new HashSet();
        // 14 samples 50 ms apart span about 700 ms. At least 3 distinct ring colours show that the
        // alpha is animating.
        for (int i = 0; i < 14; i++)
        {
            ring.add(paint(ok).getRGB(2, h / 2));
            Thread.sleep(50);
        }
        assertTrue(ring.toString(), ring.size() >= 3);
        AlloyButtonUI ui = (AlloyButtonUI) ok.getUI();
        assertTrue(AlloyButtonUI.checkPulsating(ui, ok));

        // a button taken out of the window stops; back in as default button, it pulses again when painted
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                f.getContentPane().remove(ok);
            }
        });
        // Removal alone stops the pulse, checked as soon as the removal has run on the event
        // thread.
        assertFalse(AlloyButtonUI.checkPulsating(ui, ok));
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                f.getContentPane().add(ok, 0);
                f.getRootPane().setDefaultButton(ok);
            }
        });
        // Painting the button again as the default button is what restarts the pulse.
        paint(ok);
        assertTrue(AlloyButtonUI.checkPulsating(ui, ok));

        // another active window stops it on the next tick
        final JFrame other2 = new JFrame();
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                other2.setBounds(300, 300, 100, 100);
                other2.setVisible(true);
                other2.toFront();
            }
        });
        // Waits for f to lose activation, then 300 ms more so at least one animation tick can
        // notice it.
        for (int i = 0; i < 50 && f.isActive(); i++)
            Thread.sleep(100);
        Thread.sleep(300);
        assertFalse(AlloyButtonUI.checkPulsating(ui, ok));
        other2.dispose();
        f.dispose();
    }

    private static int odd(int n)
    {
        // Rounds even numbers up to the next odd one: 24 gives 25, and 25 stays 25.
        return n | 1;
    }

    @Test
    public void sizes()
    {
        JButton b = new JButton("Size");
        Insets margin = b.getMargin();
        // The border adds 2 px to each side of the margin.
        assertEquals(new Insets(margin.top + 2, margin.left + 2, margin.bottom + 2, margin.right + 2), b.getInsets());
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(b.getFont());
        // The icon-text gap is counted even though there is no icon. Example: text width 30, gap 4
        // and margins of 14 on each side give 30+4+28+4 = 66, which rounds to 67.
        Dimension d = new Dimension(odd(fm.stringWidth("Size") + b.getIconTextGap() + margin.left + margin.right + 4),
                odd(fm.getHeight() + margin.top + margin.bottom + 4));
        assertEquals(d, b.getPreferredSize());
        assertEquals(d, b.getMaximumSize());
        JButton html = new JButton("<html>one two three</html>");
        // HTML text can wrap, so its minimum width must fall below its preferred width.
        assertTrue(html.getMinimumSize().width < html.getPreferredSize().width);
    }
}
