/*
 * Starts Browser with a look-and-feel name as argument and checks that this look and feel is
 * installed. It then finds the Browser among the open frames, checks the names in its first menu
 * and the Help entry in its second, and switches to another look and feel through the first menu.
 * A pixel of the first tool bar button, sampled before and after the switch, has to change, which
 * shows that the button repainted in the new look and feel.
 */
package com.borland.primetime.ide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import soft.wes.opentool.Help;

/**
 * The start: the host finds the plug-in by its manifest entry and switches among its look and feels.
 */
public class BrowserStartTest {

    @Test
    public void startsWithThePlugInAndSwitchesLookAndFeel() throws Exception {
        Browser.main(new String[] {"BedouinThemeAlloy"});
        assertEquals("soft.wes.feels.BedouinThemeAlloyLookAndFeel", UIManager.getLookAndFeel().getClass().getName());

        Browser browser = null;
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++)
            if (frames[i] instanceof Browser)
                browser = (Browser) frames[i];
        // containsAll lets the menu list these names in any order and hold further entries.
        final JMenu lookAndFeels = browser.getJMenuBar().getMenu(0);
        List names = new ArrayList();
        for (int i = 0; i < lookAndFeels.getItemCount(); i++)
            names.add(lookAndFeels.getItem(i).getText());
        assertTrue(names.containsAll(java.util.Arrays.asList(new String[] {"DefaultAlloy", "AcidThemeAlloy",
            "BedouinThemeAlloy", "GlassThemeAlloy", "CustomOneAlloy", "kunststoff"})));
        assertEquals(Help.TITLE, browser.getJMenuBar().getMenu(1).getItem(0).getText());

        JButton run = (JButton) ((JToolBar) browser.getContentPane().getComponent(0)).getComponent(0);
        // Sampled under the starting Bedouin look and feel for the comparison after the switch.
        int bedouin = centre(run);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Clicked on the event thread, so the switch has finished when invokeAndWait
                // returns. The assertion below expects this item, the third from the end, to
                // select the Glass theme.
                lookAndFeels.getItem(lookAndFeels.getItemCount() - 3).doClick();
            }
        });
        assertEquals("soft.wes.feels.GlassThemeAlloyLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
        assertNotEquals(bedouin, centre(run));
        browser.dispose();
    }

    private static int centre(JButton button) {
        BufferedImage image = new BufferedImage(button.getWidth(), button.getHeight(), BufferedImage.TYPE_INT_RGB);
        button.paint(image.getGraphics());
        // Samples the middle column 4 px above the bottom edge, not the exact centre. Because the
        // image is TYPE_INT_RGB, alpha never differs.
        return image.getRGB(button.getWidth() / 2, button.getHeight() - 4);
    }
}
