/*
 * Renders progress bars as a flat or gradient background plus filled cells framed by a bevel
 * border, with separate paths for Java 1.3. update fills an opaque background and then calls
 * paint. On 1.3, paint draws determinate progress itself; otherwise the Basic UI routes painting
 * to paintDeterminate or paintIndeterminate, and both draw through paintCell. installDefaults
 * reads the cell border colours from UIManager and uninstallDefaults clears them. getPreferredSize
 * grows the inner preferred size so the progress string fits.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicProgressBarUI;

import com.incors.plaf.AlloyColor;
import com.incors.plaf.BackgroundPainter;

public class AlloyProgressBarUI extends BasicProgressBarUI
{
	/**
	 * Bevel frame colours for paintCell. When the colour is null, paintCell fills the whole cell
	 * instead of leaving a one-pixel margin for the frame.
	 */
	private Color cellBorderColor;
	private Color cellBorderDisabledColor;

	private final Insets scratchInsets = new Insets(0, 0, 0, 0);

	/**
	 * Bounds of the indeterminate box
	 **/
	private Rectangle	indeterminateBox = new Rectangle();

	public AlloyProgressBarUI()
	{
		super();
	}

	public static ComponentUI createUI(JComponent x)
	{
		return new AlloyProgressBarUI();
	}

	public void installUI(JComponent c)
	{
		super.installUI(c);
		// re-apply the indeterminate state
		if (!AlloyPaintUtils.isJava13() && progressBar.isIndeterminate())
		{
			// Putting FALSE and then TRUE fires an "indeterminate" client-property change, so
			// listeners installed by super.installUI see the bar enter indeterminate mode under
			// this UI.
			progressBar.putClientProperty("indeterminate", Boolean.FALSE);
			progressBar.putClientProperty("indeterminate", Boolean.TRUE);
		}
	}

	public void installDefaults()
	{
		super.installDefaults();

		cellBorderColor = UIManager.getColor("ProgressBar.cellBorderColor");
		cellBorderDisabledColor = UIManager.getColor("ProgressBar.cellBorderDisabledColor");
	}

	public void uninstallDefaults()
	{
		super.uninstallDefaults();

		cellBorderColor = null;
		cellBorderDisabledColor = null;
	}

	/**
	 * Updates the graphics by filling with background color if opaque
	 */
	public void update(Graphics g, JComponent c)
	{
		boolean legacyFlag = AlloyColorScheme.legacyFlag;

		// fill background manually
		if (c.isOpaque())
		{
			Color color = c.getBackground();
			if (color != null)
			{
				if (color instanceof AlloyColor)
				{
					AlloyColor alloyColor = (AlloyColor)color;
					if (c.isEnabled())
					{
						color = alloyColor.getEnabledColor();
						if (legacyFlag) 
						{
							color = alloyColor.getDisabledColor();
						}
					}
					else
					{
						color = alloyColor.getDisabledColor();
					}
				}

				if (color instanceof BackgroundPainter)
				{
					// Horizontal bars outside legacy mode get a horizontal gradient and finish
					// painting here; vertical bars fall through to a vertical gradient.
					if (progressBar.getOrientation() == JProgressBar.HORIZONTAL)
					{
						((BackgroundPainter)color).paintHorizontal(g, 0, 0, c.getWidth(), c.getHeight());
						if (!legacyFlag) 
						{
							paint(g, c);
							return;
						}
					}

					((BackgroundPainter)color).paintVertical(g, 0, 0, c.getWidth(), c.getHeight());
					if (legacyFlag)
					{
						g.setColor(color);
						g.fillRect(0, 0, c.getWidth(), c.getHeight());
					}					
				}
				else
				{
					g.setColor(color);
					g.fillRect(0, 0, c.getWidth(), c.getHeight());
				}
			}
		}

		paint(g, c);
	}

	public void paint(Graphics g, JComponent c)
	{
		// On Java 1.3 determinate progress is drawn directly here instead of through super.paint.
		if (AlloyPaintUtils.isJava13())
		{
			paintDeterminate(g, c);

			if (!AlloyColorScheme.legacyFlag) return;
		}

		super.paint(g, c);
	}

	protected Point getStringPlacement(Graphics g, String progressString,
									   int barRectX, int barRectY, int barRectWidth, int barRectHeight)
	{
		// On Java 1.3 horizontal text is centred here. For example, a bar at x 2 that is 100 wide
		// with a 40-wide string gives x = 2 + 50 - 20 = 32. The halves use integer division before
		// Math.round, so odd widths truncate.
		if (AlloyPaintUtils.isJava13() && progressBar.getOrientation() == JProgressBar.HORIZONTAL)
		{
			FontMetrics fontSizer = progressBar.getFontMetrics(progressBar.getFont());
			int stringWidth = fontSizer.stringWidth(progressString);

			return new Point(barRectX + Math.round(barRectWidth/2 - stringWidth/2),
				(barRectY + (barRectHeight + fontSizer.getAscent() - fontSizer.getLeading()
				- fontSizer.getDescent()) / 2));
		}
		else
		{
			return super.getStringPlacement(g, progressString, barRectX, barRectY, barRectWidth, barRectHeight);
		}
	}


	public Dimension getPreferredSize(JComponent c)
	{
		boolean legacyFlag = AlloyColorScheme.legacyFlag;

		Insets insets = progressBar.getInsets(scratchInsets);
		Dimension prefInner;

		if (progressBar.getOrientation() == JProgressBar.HORIZONTAL)
		{
			// Copied so that adding the string size and insets never alters the dimension returned
			// by getPreferredInnerHorizontal.
			prefInner = new Dimension(getPreferredInnerHorizontal());

			if(!progressBar.isStringPainted())
			{
				prefInner.width += insets.left + insets.right;
				prefInner.height += insets.top + insets.bottom;
				return prefInner;
			}

			FontMetrics fontSizer = progressBar.getFontMetrics(progressBar.getFont());
			// Width and height are widened independently to fit the string; e.g. inner 146x12 with
			// a string 160 wide and an ascent plus descent of 14 becomes 160x14 before insets are
			// added.
			int strWidth = fontSizer.stringWidth(progressBar.getString());

			if (strWidth > prefInner.width)
			{
				prefInner.width = strWidth;
			}
			int strHeight = fontSizer.getAscent() + fontSizer.getDescent();
			if (strHeight > prefInner.height)
			{
				prefInner.height = strHeight;
			}

			if (!legacyFlag)
			{
				prefInner.width += insets.left + insets.right;
				prefInner.height += insets.top + insets.bottom;
				return prefInner;
			}
		}

		// Vertical bars measure the string rotated, taking width from ascent plus descent and
		// height from the string width; on Java 1.3 outside legacy mode it stays unrotated.
		prefInner = new Dimension(getPreferredInnerVertical());
		if (progressBar.isStringPainted())
		{
			FontMetrics fontSizer = progressBar.getFontMetrics(progressBar.getFont());
			String progString = progressBar.getString();
			int strWidth=0;
			int strHeight=0;

			if (AlloyPaintUtils.isJava13())
			{
				strWidth = fontSizer.stringWidth(progString);
				strHeight = fontSizer.getAscent() + fontSizer.getDescent();
				if (legacyFlag)
				{
					strWidth = fontSizer.getAscent() + fontSizer.getDescent();
					strHeight = fontSizer.stringWidth(progString);
				}
			}
			else
			{
				strWidth = fontSizer.getAscent() + fontSizer.getDescent();
				strHeight = fontSizer.stringWidth(progString);
			}

			if(strWidth > prefInner.width)
				prefInner.width = strWidth;
			if(strHeight > prefInner.height)
				prefInner.height = strHeight;
		}
		prefInner.width += insets.left + insets.right;
		prefInner.height += insets.top + insets.bottom;
		return prefInner;
	}

	public void paintDeterminate(Graphics g, JComponent c)
	{
		boolean legacyFlag = AlloyColorScheme.legacyFlag;

		// Fills scratchInsets rather than allocating, so b stays valid only until the next insets
		// lookup.
		Insets b = progressBar.getInsets(scratchInsets); // border insets
		int barLoc = b.left;
		int barRectWidth = progressBar.getWidth() - (b.right + b.left);
		int barRectHeight = progressBar.getHeight() - (b.bottom + b.top);

		// The filled length in pixels along the bar's axis, measured inside the insets.
		int amountFull = getAmountFull(b, barRectWidth, barRectHeight);
		// An empty bar paints no cells, only the progress string.
		if (amountFull == 0)
		{
			if (progressBar.isStringPainted())
				paintString(g, b.left, b.top, barRectWidth, barRectHeight, amountFull, b);
			return;
		}

		// Paint the filled part
		int cellLength = getCellLength();
		int cellSpacing = getCellSpacing();
		int cellLenSpa = cellLength + cellSpacing;
		// With zero cell spacing the filled part is drawn as one solid cell and the block is left
		// by break; otherwise the part is split into separate cells.
		gapPaint: {
		if (cellSpacing == 0)
		{
			if (progressBar.getOrientation() == JProgressBar.HORIZONTAL)
			{
				if (AlloyPaintUtils.isLeftToRight(progressBar))
				{
					// Left-to-right bars fill from the left inset; right-to-left bars start at
					// barLoc + barRectWidth - amountFull so the fill hugs the right edge.
					paintCell(g, c, barLoc, b.top, amountFull, barRectHeight, true);
					if (!legacyFlag) break gapPaint;
					paintCell(g, c, barLoc + barRectWidth - amountFull, b.top, amountFull, barRectHeight, true);
					if (!legacyFlag) break gapPaint;
				}
				else
				{
					paintCell(g, c, barLoc + barRectWidth - amountFull, b.top, amountFull, barRectHeight, true);
					if (!legacyFlag) break gapPaint;
				}
			}
			// Vertical bars fill upward from the bottom: top = b.top + barRectHeight - amountFull.
			paintCell(g, c, barLoc, b.top + barRectHeight - amountFull, barRectWidth, amountFull, false);
			if (!legacyFlag) break gapPaint;
		}

		// Paint by cells
		int cellNum = (int)Math.ceil((double)amountFull / (double)cellLenSpa);
		int cellLeft, cellTop, i;
		if (progressBar.getOrientation() == JProgressBar.HORIZONTAL)
		{
			if (AlloyPaintUtils.isLeftToRight(progressBar))
			{
				for (cellLeft = barLoc, i = 0; i < cellNum; cellLeft += cellLenSpa, ++i)
				{
					if (i == cellNum - 1)
					{
						// Only the last cell is clipped, and only at the bar's far edge, so in the
						// example the third cell spans 20 to 28 when the bar is at least 28 wide.
						cellLength = Math.min(cellLength, barLoc + barRectWidth - cellLeft);
					}
					paintCell(g, c, cellLeft, b.top, cellLength, barRectHeight, true);
				}
			}
			else
			{
				// Right-to-left cells start at the right edge and step leftward; each cell is
				// drawn so that it ends at cellLeft.
				for (cellLeft = barLoc + barRectWidth, i = 0; i < cellNum; cellLeft -= cellLenSpa, ++i)
				{
					if (i == cellNum - 1)
					{
						cellLength = Math.min(cellLeft - barLoc, cellLength);
					}
					paintCell(g, c, cellLeft - cellLength, b.top, cellLength, barRectHeight, true);
				}
			}
		}
		else	// if (progressBar.getOrientation()... else
		{
			// Vertical cells stack upward from the bottom edge, and the last cell is clipped at
			// the top inset.
			for (cellTop = b.top + barRectHeight, i = 0; i < cellNum; cellTop -= cellLenSpa, ++i)
			{
				if (i == cellNum - 1)
				{
					cellLength = Math.min(cellTop - b.top, cellLength);
				}
				paintCell(g, c, barLoc, cellTop - cellLength, barRectWidth, cellLength, false);
			}
		}
		}			// end of gapPaint label

		// Paint progress string
		if (progressBar.isStringPainted())
		{
			// Drawn after the cells so the text lies on top of the fill.
			paintString(g, b.left, b.top, barRectWidth, barRectHeight, amountFull, b);
		}
	}

	protected void paintCell(Graphics g, JComponent c, int rectLeft, int rectTop, int rectWidth, int rectHeight, boolean horizontal)
	{
		boolean legacyFlag = AlloyColorScheme.legacyFlag;

		// Cells use the foreground colour, resolved to its enabled or disabled AlloyColor variant;
		// nothing is drawn when the colour is null.
		Color color = c.getForeground();
		Color borderColor;

		if (color instanceof AlloyColor)
		{
			if (c.isEnabled())
			{
				color = ((AlloyColor)color).getEnabledColor();
				if (legacyFlag) 
				{
					color = ((AlloyColor)color).getDisabledColor();
				}
			}
			else
			{
				color = ((AlloyColor)color).getDisabledColor();
			}
		}

		if (c.isEnabled())
		{
			borderColor = cellBorderColor;
		}
		else
		{
			borderColor = cellBorderDisabledColor;
		}

		if (color != null)
		{
			fill: {
				if (color instanceof BackgroundPainter)
				{
					// With a border colour the fill is inset one pixel on each side, e.g. a cell
					// at (2,2) of size 10x8 is filled at (3,3) with size 8x6. The bevel frame is
					// then drawn over the full rectangle.
					if (borderColor != null)
					{
						// leave room for the cell border
						if (horizontal)
						{
							((BackgroundPainter)color).paintHorizontal(g, rectLeft + 1, rectTop + 1, rectWidth - 2, rectHeight - 2);
							if (!legacyFlag) break fill;
						}

						((BackgroundPainter)color).paintVertical(g, rectLeft + 1, rectTop + 1, rectWidth - 2, rectHeight - 2);
						if (!legacyFlag) break fill;
					}

					if (horizontal)
					{
						((BackgroundPainter)color).paintHorizontal(g, rectLeft, rectTop, rectWidth, rectHeight);
						if (!legacyFlag) break fill;
					}

					((BackgroundPainter)color).paintVertical(g, rectLeft, rectTop, rectWidth, rectHeight);
					if (!legacyFlag) break fill;
				}

				g.setColor(color);
				if (borderColor == null)
				{
					g.fillRect(rectLeft, rectTop, rectWidth, rectHeight);
					if (legacyFlag) 
					{
						g.fillRect(rectLeft + 1, rectTop + 1, rectWidth - 2, rectHeight - 2);
					}
				}
				else
				{
					g.fillRect(rectLeft + 1, rectTop + 1, rectWidth - 2, rectHeight - 2);
				}
			}

			AlloyPaintUtils.drawBevelFrame(g, borderColor, rectLeft, rectTop, rectWidth, rectHeight);
		}												//if (color != null)
	}

	protected void paintIndeterminate(Graphics g, JComponent c)
	{
		// getBox returns null when no box should be drawn, which skips the cell but still paints
		// the string; the returned rectangle is kept so it can be reused on the next call.
		indeterminateBox = getBox(indeterminateBox);
		if (indeterminateBox != null)
		{
			paintCell(g, progressBar, indeterminateBox.x, indeterminateBox.y,
				indeterminateBox.width, indeterminateBox.height,
				progressBar.getOrientation() == JProgressBar.HORIZONTAL);
		}
		if (progressBar.isStringPainted())
		{
			Insets b = progressBar.getInsets(scratchInsets); // border insets
			int barRectWidth = progressBar.getWidth() - (b.right + b.left);
			int barRectHeight = progressBar.getHeight() - (b.top + b.bottom);
			// An indeterminate bar has no filled length, so 0 is passed as the amount.
			paintString(g, b.left, b.top, barRectWidth, barRectHeight, 0, b);
		}
	}
}
