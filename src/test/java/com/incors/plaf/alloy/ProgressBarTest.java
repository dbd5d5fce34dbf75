/*
 * Paints Alloy progress bars at 50% under the default theme and reads one line of pixels through
 * the middle. The tests check cell placement in each orientation and direction, the indeterminate
 * box, the two colours of the painted string, and the preferred size with a string. Images come
 * from FeelsTest.paint; cells turns a line into '#' and '.', and expected builds the pattern that
 * line should show.
 */
package com.incors.plaf.alloy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.ComponentOrientation;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JProgressBar;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A bar of 100 x 18 inside a one pixel border, at 50%: cells of 8 with gaps of 2.
 */
public class ProgressBarTest {
	@BeforeClass
	public static void setUp() throws Exception {
		UIManager.setLookAndFeel("soft.wes.feels.DefaultThemeAlloyLookAndFeel");
	}

	private static JProgressBar bar(int orientation) {
		JProgressBar bar = new JProgressBar(orientation);
		bar.setValue(50);
		return bar;
	}

	/** Which of the 100 inner positions along the line are painted differently from the empty end. */
	private static String cells(BufferedImage img, boolean horizontal, int emptyAt) {
		StringBuffer s = new StringBuffer();
		for ( int i = 1; i <= 100; i++ ) {
			// Row y = 10 or column x = 10 is read at positions 1 to 100 inside the border. A pixel
			// counts as filled when it differs from the pixel at emptyAt, which must lie in the
			// unfilled part.
			int rgb = horizontal ? img.getRGB(i, 10) : img.getRGB(10, i);
			int empty = horizontal ? img.getRGB(emptyAt, 10) : img.getRGB(10, emptyAt);
			s.append(rgb == empty ? '.' : '#');
		}
		return s.toString();
	}

	private static String expected(boolean fromEnd) {
		StringBuffer s = new StringBuffer();
		for ( int i = 0; i < 100; i++ ) {
			// fromEnd mirrors the pattern for bars that fill from the right or from the bottom.
			int p = fromEnd ? 99 - i : i;
			// Position 37 gives 7 < 8, a cell pixel; 38 gives 8, the start of the gap; anything
			// from 50 up is empty.
			s.append(p < 50 && p % 10 < 8 ? '#' : '.');
		}
		return s.toString();
	}

	@Test
	public void determinateCellsFollowOrientation() {
		// emptyAt is 90 for left-to-right filling and 10 for right-to-left and vertical bars,
		// whose filled part starts at the far end.
		assertEquals(expected(false), cells(FeelsTest.paint(bar(JProgressBar.HORIZONTAL), 102, 20), true, 90));

		JProgressBar rtl = bar(JProgressBar.HORIZONTAL);
		rtl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		assertEquals(expected(true), cells(FeelsTest.paint(rtl, 102, 20), true, 10));

		assertEquals(expected(true), cells(FeelsTest.paint(bar(JProgressBar.VERTICAL), 20, 102), false, 10));
	}

	@Test
	public void indeterminateBoxIsOneCellAtTheStart() {
		JProgressBar bar = bar(JProgressBar.HORIZONTAL);
		bar.setIndeterminate(true);
		String cells = cells(FeelsTest.paint(bar, 102, 20), true, 90);
		// Between 5 and 50 filled positions followed by empty ones: a single box at the start of
		// the bar.
		assertTrue(cells, cells.matches("#{5,50}\\.+"));
	}

	/** The string is drawn in the selection foreground over the filled part, else in the selection background. */
	@Test
	public void stringIsPaintedInTwoColors() {
		JProgressBar bar = bar(JProgressBar.HORIZONTAL);
		bar.setStringPainted(true);
		BufferedImage img = FeelsTest.paint(bar, 102, 20);
		int over = UIManager.getColor("ProgressBar.selectionForeground").getRGB();
		int beside = UIManager.getColor("ProgressBar.selectionBackground").getRGB();
		boolean overFound = false, besideFound = false;
		// x below 51 is the filled half, and the text crosses into the empty half, so both colours
		// must turn up.
		for ( int x = 25; x < 80; x++ )
			for ( int y = 2; y < 18; y++ ) {
				overFound |= x < 51 && img.getRGB(x, y) == over;
				besideFound |= x >= 51 && img.getRGB(x, y) == beside;
			}
		assertTrue(overFound && besideFound);
	}

	/** With a string the bar is as thick as the text, across either orientation. */
	@Test
	public void preferredSizeFitsTheString() {
		JProgressBar bar = bar(JProgressBar.HORIZONTAL);
		bar.setStringPainted(true);
		FontMetrics fm = bar.getFontMetrics(bar.getFont());
		Insets i = bar.getInsets();
		// Height is text ascent plus descent plus top and bottom insets; for a vertical bar the
		// same text sum plus the side insets gives the width.
		assertEquals(fm.getAscent() + fm.getDescent() + i.top + i.bottom, bar.getPreferredSize().height);
		bar.setOrientation(JProgressBar.VERTICAL);
		assertEquals(fm.getAscent() + fm.getDescent() + i.left + i.right, bar.getPreferredSize().width);
	}
}
