package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import org.junit.Test;

public class ToolTipTest {
	private static JToolTip tip(JButton b) {
		b.setToolTipText("Save");
		JToolTip tip = b.createToolTip();
		tip.setTipText("Save");
		return tip;
	}

	/** The first row holding ink at or right of x0 and left of x1. */
	private static int top(BufferedImage img, int x0, int x1) {
		int bg = img.getRGB(img.getWidth() - 2, img.getHeight() - 3);
		for ( int y = 1; y < img.getHeight() - 1; y++ )
			for ( int x = x0; x < x1; x++ )
				if ( img.getRGB(x, y) != bg ) return y;
		return -1;
	}

	/**
	 * The accelerator of the button is drawn 12 px after the tip text in a smaller font, and the tip
	 * is wider by it.
	 */
	@Test
	public void acceleratorFollowsTheTip() throws Exception {
		UIManager.setLookAndFeel("soft.wes.feels.DefaultThemeAlloyLookAndFeel");
		Dimension plain = tip(new JButton("Save")).getPreferredSize();
		JButton b = new JButton("Save");
		b.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ctrl S"), "save");
		JToolTip tip = tip(b);
		Dimension size = tip.getPreferredSize();
		assertEquals(plain.height, size.height);
		assertTrue(size.width > plain.width + 12);

		BufferedImage img = FeelsTest.paint(tip, size.width, size.height);
		FontMetrics fm = tip.getFontMetrics(tip.getFont());
		int textEnd = 12 + fm.stringWidth("Save");
		int textTop = top(img, 2, textEnd - 12);
		int acceleratorTop = top(img, textEnd, size.width - 2);
		assertTrue(textTop > 0 && acceleratorTop > textTop);
		// nothing between the tip text and the accelerator
		assertEquals(-1, top(img, 4 + fm.stringWidth("Save"), textEnd - 1));
	}
}
