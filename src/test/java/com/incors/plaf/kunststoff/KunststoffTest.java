/*
 * Checks that Kunststoff paints a gradient on text fields, text areas and toggle buttons. Each
 * component is painted at 60 by 40 with its Kunststoff delegate, the plain Basic or Metal delegate
 * is then set on that same component, and it is painted again. The blue values at the top, middle
 * and bottom of column 5 from the two paints are then compared.
 */
package com.incors.plaf.kunststoff;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.plaf.metal.MetalToggleButtonUI;

import org.junit.Test;

public class KunststoffTest {
	private static int[] column(JComponent c) {
		// The component sits in no container, so its size is set here; with a zero size it would
		// paint nothing.
		c.setSize(60, 40);
		BufferedImage img = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		c.paint(g);
		g.dispose();
		// & 0xff keeps the blue channel. y 4, 20 and 35 sample the top, middle and bottom.
		return new int[] { img.getRGB(5, 4) & 0xff, img.getRGB(5, 20) & 0xff, img.getRGB(5, 35) & 0xff };
	}

	/**
	 * Against the plain delegate, the top half is lighter (reflection), the middle unchanged and
	 * the bottom half darker (shadow).
	 */
	private static void assertGradients(int[] kunststoff, int[] without) {
		assertTrue(kunststoff[0] > without[0]);
		// A difference of 1 is allowed in the middle for rounding in the gradient.
		assertTrue(Math.abs(kunststoff[1] - without[1]) <= 1);
		assertTrue(kunststoff[2] < without[2]);
	}

	@Test
	public void reflectionAndShadow() throws Exception {
		// Installed first, so each component created below starts with a Kunststoff delegate.
		// setUI later swaps the delegate for that one component only.
		UIManager.setLookAndFeel("com.incors.plaf.kunststoff.KunststoffLookAndFeel");
		JTextField field = new JTextField();
		field.setBackground(Color.gray);
		int[] kunststoff = column(field);
		field.setUI(new BasicTextFieldUI());
		assertGradients(kunststoff, column(field));
		JTextArea area = new JTextArea();
		area.setBackground(Color.gray);
		kunststoff = column(area);
		area.setUI(new BasicTextAreaUI());
		assertGradients(kunststoff, column(area));
		JToggleButton toggle = new JToggleButton();
		kunststoff = column(toggle);
		toggle.setUI(new MetalToggleButtonUI());
		assertGradients(kunststoff, column(toggle));
	}
}
