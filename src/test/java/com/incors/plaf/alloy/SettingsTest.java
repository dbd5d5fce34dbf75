package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class SettingsTest {
	@BeforeClass
	public static void setUp() {
		// the alloy bundle says false
		System.setProperty("alloy.isLookAndFeelFrameDecoration", "true");
	}

	/** The bundle is read, and the -D property wins over it: frames and dialogs get decorated. */
	@Test
	public void systemPropertyWinsOverTheBundle() throws Exception {
		assertEquals("false", AlloyConfig.getProperty("alloy.isSandbox"));
		assertEquals("true", AlloyConfig.getProperty("alloy.isButtonPulseEffectEnabled"));
		UIManager.setLookAndFeel("soft.wes.feels.AcidThemeAlloyLookAndFeel");
		assertTrue(JFrame.isDefaultLookAndFeelDecorated());
		assertTrue(JDialog.isDefaultLookAndFeelDecorated());
	}
}
