/*
 * Checks that when a colour chooser switches from the Glass Alloy theme to Metal, the Alloy panels
 * are taken out before the new set goes in. A listener on "chooserPanels" records the smallest
 * panel count seen during the switch.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JColorChooser;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.colorchooser.AbstractColorChooserPanel;

import org.junit.Test;

public class ColorChooserTest {
	/** Switching away from Alloy removes its panels one by one before the new ones come in. */
	@Test
	public void panelsAreRemovedWhenTheLookAndFeelChanges() throws Exception {
		UIManager.setLookAndFeel("soft.wes.feels.GlassThemeAlloyLookAndFeel");
		JColorChooser chooser = new JColorChooser();
		assertTrue(chooser.getUI() instanceof AlloyColorChooserUI);
		final AbstractColorChooserPanel[] alloyPanels = chooser.getChooserPanels();
		assertTrue(alloyPanels.length > 1);

		// A one-element array lets the anonymous listener update the count, which starts at the
		// Alloy panel count.
		final int[] fewest = { alloyPanels.length };
		chooser.addPropertyChangeListener("chooserPanels", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				fewest[0] = Math.min(fewest[0], ((Object[])e.getNewValue()).length);
			}
		});
		UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
		SwingUtilities.updateComponentTreeUI(chooser);
		// Zero means the chooser held no panels at some point, so every Alloy panel was removed
		// before any Metal one was added.
		assertEquals(0, fewest[0]);
		assertEquals(alloyPanels.length, chooser.getChooserPanels().length);
		// The count is the same but the first panel is a new instance.
		assertTrue(chooser.getChooserPanels()[0] != alloyPanels[0]);
	}
}
