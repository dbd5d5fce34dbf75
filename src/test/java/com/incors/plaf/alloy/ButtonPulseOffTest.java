/*
 * Turns off the pulse property before the look and feel loads. It then shows a default button next
 * to a twin with the same text and waits until the frame is active. The two must paint the same
 * across the middle row, and AlloyButtonUI must report no pulsing buttons.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.FlowLayout;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/** alloy.isButtonPulseEffectEnabled=false leaves the default button without its ring. */
public class ButtonPulseOffTest
{
    @BeforeClass
    public static void setUp() throws Exception
    {
        // Set before setLookAndFeel, so the setting is already in place when the look and feel is
        // installed.
        AlloyConfig.setProperty("alloy.isButtonPulseEffectEnabled", "false");
        UIManager.setLookAndFeel("soft.wes.feels.DefaultThemeAlloyLookAndFeel");
    }

    @Test
    public void noRing() throws Exception
    {
        final JFrame f = new JFrame();
        final JButton ok = new JButton("OK");
        final JButton twin = new JButton("OK");
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                f.getContentPane().setLayout(new FlowLayout());
                f.getContentPane().add(ok);
                f.getContentPane().add(twin);
                f.getRootPane().setDefaultButton(ok);
                f.pack();
                f.setVisible(true);
            }
        });
        // Activation arrives asynchronously, so this polls for up to 50 x 100 ms, that is 5 s.
        for (int i = 0; i < 50 && !f.isActive(); i++)
            Thread.sleep(100);
        assertTrue(f.isActive() && ok.isDefaultButton());
        BufferedImage a = ButtonTest.paint(ok), b = ButtonTest.paint(twin);
        // The twin differs only in not being the default button, so any ring would show up as a
        // differing pixel.
        for (int x = 0; x < ok.getWidth(); x++)
            assertEquals(b.getRGB(x, ok.getHeight() / 2), a.getRGB(x, ok.getHeight() / 2));
        assertTrue(AlloyButtonUI.getPulsingButtons((AlloyButtonUI) ok.getUI()).isEmpty());
        f.dispose();
    }
}
