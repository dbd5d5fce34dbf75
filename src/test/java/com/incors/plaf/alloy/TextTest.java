/*
 * Checks which background Alloy paints for text fields and text areas in each state under the
 * Bedouin theme, reading the centre pixel of a 60 x 24 painting. assertBackgrounds takes one
 * component through the states in order, so each step builds on the one before it.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextTest {
	@BeforeClass
	public static void setUp() throws Exception {
		UIManager.setLookAndFeel("soft.wes.feels.BedouinThemeAlloyLookAndFeel");
	}

	private static int background(JTextComponent text) {
		return FeelsTest.paint(text, 60, 24).getRGB(30, 12);
	}

	private static void assertBackgrounds(JTextComponent text, String prefix) {
		assertEquals(UIManager.getColor(prefix + ".background").getRGB(), background(text));
		// A read-only component uses the lockedBackground key.
		text.setEditable(false);
		assertEquals(UIManager.getColor(prefix + ".lockedBackground").getRGB(), background(text));
		// the client property wins over the default
		text.putClientProperty("lockedBackground", Color.pink);
		assertEquals(Color.pink.getRGB(), background(text));
		// Disabled takes inactiveBackground even though the pink client property is still set.
		text.setEnabled(false);
		assertEquals(UIManager.getColor(prefix + ".inactiveBackground").getRGB(), background(text));
		// a background set by the application is not replaced by the locked one
		text.setEnabled(true);
		text.setBackground(Color.cyan);
		assertEquals(Color.cyan.getRGB(), background(text));
	}

	@Test
	public void textFieldBackgrounds() {
		assertBackgrounds(new JTextField(), "TextField");
	}

	@Test
	public void textAreaBackgrounds() {
		assertBackgrounds(new JTextArea(), "TextArea");
	}
}
