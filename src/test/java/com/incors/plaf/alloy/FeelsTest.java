package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import org.junit.Test;

public class FeelsTest {
	private static final String[] FEELS = { "DefaultTheme", "AcidTheme", "BedouinTheme", "GlassTheme", "CustomOne" };

	static BufferedImage paint(JComponent c, int w, int h) {
		c.setSize(w, h);
		c.doLayout();
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		c.paint(g);
		g.dispose();
		return img;
	}

	/** Within a few steps of the expected color, summed over the channels. */
	private static void assertNear(Color expected, int rgb) {
		Color c = new Color(rgb);
		assertTrue(expected + " ~ " + c, Math.abs(c.getRed() - expected.getRed()) + Math.abs(c.getGreen() - expected.getGreen())
				+ Math.abs(c.getBlue() - expected.getBlue()) <= 9);
	}

	/**
	 * Each feel, set by class name, paints the tool bar and the progress cells with its own theme's
	 * gradients: the 30% stop of each is the theme's color, and no two feels look alike.
	 */
	@Test
	public void eachFeelPaintsInItsOwnColors() throws Exception {
		HashSet looks = new HashSet();
		for ( int i = 0; i < FEELS.length; i++ ) {
			UIManager.setLookAndFeel("soft.wes.feels." + FEELS[i] + "AlloyLookAndFeel");
			JToolBar bar = new JToolBar();
			bar.add(new JButton("B"));
			BufferedImage img = paint(bar, 200, 40);
			int bar30 = img.getRGB(150, 12);
			assertNear(UIManager.getColor("ToolBar.background"), bar30);
			assertTrue("a gradient", img.getRGB(150, 3) != img.getRGB(150, 36));

			JProgressBar progress = new JProgressBar();
			progress.setValue(100);
			img = paint(progress, 102, 22);
			// a cell from y = 1 to 20, filled from 2 to 19
			int cell30 = img.getRGB(5, 2 + 5);
			assertNear(UIManager.getColor("ProgressBar.foreground"), cell30);
			looks.add(bar30 + " " + cell30);
		}
		assertEquals(FEELS.length, looks.size());
	}
}
