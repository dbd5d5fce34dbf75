/*
 * Tests Alloy menu painting under the default theme. The menu bar and a selected menu must match a
 * horizontal gradient drawn by the theme's own BackgroundPainter, and a shown popup menu must
 * carry a translucent shadow. gradient builds the reference image, and popup shows a popup in a
 * frame and returns its painted image; MenuShadowOffTest uses popup too.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import com.incors.plaf.AlloyColor;
import com.incors.plaf.BackgroundPainter;

/** Menus. */
public class MenuTest
{
    @BeforeClass
    public static void setUp() throws Exception
    {
        UIManager.setLookAndFeel("soft.wes.feels.DefaultThemeAlloyLookAndFeel");
    }

    /**
     * An AlloyColor is unwrapped to its enabled colour, which must then be a BackgroundPainter.
     * The gradient fills only the rectangle inside the insets, and the rest of the ARGB image
     * stays transparent.
     */
    static BufferedImage gradient(Color c, int w, int h, Insets i)
    {
        if (c instanceof AlloyColor)
            c = ((AlloyColor) c).getEnabledColor();
        BufferedImage ref = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        ((BackgroundPainter) c).paintHorizontal(ref.getGraphics(), i.left, i.top, w - i.left - i.right, h - i.top - i.bottom);
        return ref;
    }

    @Test
    public void barAndMenus()
    {
        JMenuBar bar = new JMenuBar();
        JMenu file = new JMenu("File");
        bar.add(file);
        bar.add(new JMenu("Edit"));
        bar.setSize(200, bar.getPreferredSize().height);
        bar.doLayout();
        // h leaves out the bottom inset, where the bar's border is painted instead of the
        // gradient.
        int h = bar.getHeight() - bar.getInsets().bottom;
        BufferedImage img = ButtonTest.paint(bar);
        BufferedImage ref = gradient(UIManager.getColor("MenuBar.background"), 200, bar.getHeight(), new Insets(0, 0, 0, 0));
        // The top and bottom rows differ, so the bar has a gradient and not a flat fill.
        assertTrue(img.getRGB(190, 0) != img.getRGB(190, h - 1));
        for (int y = 0; y < h; y++)
        {
            assertEquals(ref.getRGB(190, y), img.getRGB(190, y));
            // x = 190 lies past both menus and file.getX() + 3 lies inside File, so an unselected
            // menu must show exactly the bar's gradient.
            assertEquals(ref.getRGB(file.getX() + 3, y), img.getRGB(file.getX() + 3, y));
        }

        file.setSelected(true);
        // A selected menu is compared with its selection gradient only inside its border insets.
        Insets i = file.getBorder().getBorderInsets(file);
        img = ButtonTest.paint(file);
        ref = gradient(UIManager.getColor("Menu.selectionBackground"), file.getWidth(), file.getHeight(), i);
        for (int y = i.top; y < file.getHeight() - i.bottom; y++)
            assertEquals(ref.getRGB(i.left, y), img.getRGB(i.left, y));
    }

    /** The popup is painted with a translucent shadow right of and below its frame. */
    static BufferedImage popup(boolean translucent) throws Exception
    {
        final JFrame f = new JFrame();
        final JPopupMenu popup = new JPopupMenu();
        popup.add("One");
        popup.add("Two");
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                f.setSize(300, 200);
                f.setVisible(true);
                popup.show(f.getContentPane(), 10, 10);
            }
        });
        // The popup is opaque only when no translucent shadow is expected, since a shadow has to
        // blend with what lies behind it.
        assertEquals(!translucent, popup.isOpaque());
        // It is painted after show so it has its final size, and then the frame is disposed.
        BufferedImage img = ButtonTest.paint(popup);
        f.dispose();
        return img;
    }

    @Test
    public void popupShadow() throws Exception
    {
        BufferedImage img = popup(true);
        int w = img.getWidth(), h = img.getHeight();
        // The top right and bottom left pixels are fully transparent, so the shadow is offset from
        // the corners.
        assertEquals(0, img.getRGB(w - 1, 1) >>> 24);
        assertEquals(0, img.getRGB(1, h - 1) >>> 24);
        // The four outer columns on the right and the four outer rows at the bottom are partly
        // transparent, with the same alpha at the same depth on both sides.
        for (int i = 1; i <= 4; i++)
        {
            int alpha = img.getRGB(w - i, h / 2) >>> 24;
            assertTrue(alpha > 0 && alpha < 255);
            assertEquals(alpha, img.getRGB(w / 2, h - i) >>> 24);
        }
        // The shadow fades, so the outermost pixel differs from the fourth one in.
        assertFalse(img.getRGB(w - 1, h / 2) == img.getRGB(w - 4, h / 2));
        // The fifth pixel in is the popup's frame, painted in the dark shadow colour.
        assertEquals(UIManager.getColor("controlDkShadow").getRGB(), img.getRGB(w - 5, h / 2));
    }
}
