/*
 * Tests how the Alloy feel treats check boxes and radio buttons, with the default Alloy theme
 * installed before each test. It checks three things: rollover switched on by the Alloy delegate
 * and off again under Metal, a focus frame painted around the label text, and the radio button's
 * preferred size. The focus test shows a real frame and waits for focus, so it needs a display.
 * Images are made with ButtonTest.paint.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.Before;
import org.junit.Test;

/** Check boxes and radio buttons. */
public class CheckBoxRadioTest
{
    @Before
    public void setUp() throws Exception
    {
        UIManager.setLookAndFeel("soft.wes.feels.DefaultThemeAlloyLookAndFeel");
    }

    @Test
    public void rolloverWhileInstalled() throws Exception
    {
        // Metal is installed first so the buttons are built with Metal delegates; the later
        // updateUI swaps in Alloy's, which must turn rollover back on even though it was cleared
        // just before.
        UIManager.setLookAndFeel(new MetalLookAndFeel());
        AbstractButton[] buttons = { new JCheckBox("c"), new JRadioButton("r") };
        UIManager.setLookAndFeel("soft.wes.feels.DefaultThemeAlloyLookAndFeel");
        for (int i = 0; i < buttons.length; i++)
        {
            buttons[i].setRolloverEnabled(false);
            buttons[i].updateUI();
            assertTrue(buttons[i].isRolloverEnabled());
        }
        // Once Metal's delegate replaces Alloy's, rollover has to be off again, so Alloy's setting
        // may not outlive its delegate.
        UIManager.setLookAndFeel(new MetalLookAndFeel());
        for (int i = 0; i < buttons.length; i++)
        {
            buttons[i].updateUI();
            assertFalse(buttons[i].isRolloverEnabled());
        }
    }

    @Test
    public void focusFrame() throws Exception
    {
        final JFrame f = new JFrame();
        final JCheckBox box = new JCheckBox("Focus");
        final JRadioButton radio = new JRadioButton("Focus");
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                f.getContentPane().setLayout(new FlowLayout());
                f.getContentPane().add(box);
                f.getContentPane().add(radio);
                f.pack();
                f.setVisible(true);
            }
        });
        // a focused button differs from the other where it has its frame, around the text
        AbstractButton[] pair = { box, radio };
        for (int k = 0; k < 2; k++)
        {
            final AbstractButton focused = pair[k];
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    focused.requestFocus();
                }
            });
            // Focus arrives asynchronously, so this polls up to 50 times at 100 ms, about five
            // seconds, and then paints even if focus never came.
            for (int i = 0; i < 50 && !focused.hasFocus(); i++)
                Thread.sleep(100);
            // a is the focused button and b the other one; pair[1 - k] swaps the roles on the
            // second pass, so each button is compared with its partner.
            BufferedImage a = ButtonTest.paint(focused), b = ButtonTest.paint(pair[1 - k]);
            // The focus colour key follows the button type, and index 0 is the check box.
            int focus = UIManager.getColor(k == 0 ? "CheckBox.focus" : "RadioButton.focus").getRGB(), framed = 0;
            // The scan starts one pixel left of where the text would begin if it ended at the
            // box's right edge, for example width 60 and text 30 gives 29; the box's size is used
            // for both buttons.
            int textX = box.getWidth() - Toolkit.getDefaultToolkit().getFontMetrics(box.getFont()).stringWidth("Focus") - 1;
            // Only pixels in the focus colour in the focused image but not in the other count, so
            // everything the two buttons paint alike cancels out.
            for (int x = textX; x < box.getWidth(); x++)
                for (int y = 0; y < box.getHeight(); y++)
                    if (a.getRGB(x, y) == focus && b.getRGB(x, y) != focus)
                        framed++;
            // More than 40 such pixels is taken as a frame around the text, and the count is the
            // failure message.
            assertTrue("" + framed, framed > 40);
        }
        f.dispose();
    }

    @Test
    public void radioPreferredSize()
    {
        JRadioButton r = new JRadioButton("Radio");
        Icon icon = UIManager.getIcon("RadioButton.icon");
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(r.getFont());
        // The expected width is icon, gap, text and the left and right insets, and the assert adds
        // one pixel more.
        int w = icon.getIconWidth() + r.getIconTextGap() + fm.stringWidth("Radio") + r.getInsets().left + r.getInsets().right;
        // The height is the taller of the icon and the text line, plus the top and bottom insets.
        int h = Math.max(icon.getIconHeight(), fm.getHeight()) + r.getInsets().top + r.getInsets().bottom;
        assertEquals(new Dimension(w + 1, h), r.getPreferredSize());
    }
}
