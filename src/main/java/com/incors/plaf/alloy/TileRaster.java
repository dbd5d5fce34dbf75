/*
 * Holds one writable raster filled with a repeating 6x6 pattern of three packed colors and serves
 * it to paint calls. getSubRaster first grows the raster when a request needs more room. It then
 * returns either the whole raster or a cached child view whose origin is shifted by the request's
 * offset from the paint area, modulo 6, so the pattern stays anchored to the area's origin.
 */
package com.incors.plaf.alloy;

import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * A collection of Rasters extending the indicated size filled with a pattern of the 3 given colors.
 * <p>
 * Segments are cached for future use.
 */
class TileRaster {
	private final int colorA;
	private final int colorB;
	private final int colorC;
	private final ColorModel colorModel;
	private WritableRaster raster;

	/**
	 * Child views indexed by x and y phase from 0 to 5. They share the raster's pixels, so they
	 * are dropped whenever the raster is replaced.
	 */
	private Raster[][] childCache;

	public TileRaster( int colorA, int colorB, int colorC,
					   ColorModel colorModel,
					   int width, int height ) {
		this.colorModel = colorModel;
		this.colorA = colorA;
		this.colorB = colorB;
		this.colorC = colorC;

		raster = colorModel.createCompatibleWritableRaster(width, height);

		fillPattern();
	}

	public Raster getSubRaster( int contextX, int contextY, int x, int y, int w, int h ) {
		// A child starting at phase p is the raster width minus p wide; with p at most 5, a width
		// of w+6 keeps it at least w+1 wide. Example: w=100 gives width 106, and phase 5 yields a
		// 101-pixel child.
		ensureSize(w+6, h+6);

		try {
			if ( (x-contextX) == 0 && (y-contextY) == 0 )
				return raster;
			else {
				if ( childCache == null )
					childCache = new Raster[6][6];

				// Example: contextX=10 and x=23 give phase (23-10) % 6 = 1, so the child's column
				// 0 is pattern column 1.
				int childX = (x-contextX) % 6;
				int childY = (y-contextY) % 6;

				if ( childCache[childX][childY] == null )
					childCache[childX][childY] = raster.createChild(childX, childY,
					                                                raster.getWidth() - childX, raster.getHeight() - childY,
					                                                0, 0, null);

				return childCache[childX][childY];
			}
		} catch ( Exception e ) {
			System.out.println("Exception");
			System.out.println("contextX=" + contextX + ", contextY=" + contextY);
			System.out.println("x=" + x + ", y=" + y + ", w=" + w + ", h=" + h);
			return null;
		}

	}

	private void ensureSize( int newWidth, int newHeight ) {
		if ( newWidth > raster.getWidth() || newHeight > raster.getHeight() ) {
			childCache = null;
			int width = Math.max(newWidth, raster.getWidth());
			int height = Math.max(newHeight, raster.getHeight());

			raster = colorModel.createCompatibleWritableRaster(width, height);
			fillPattern();
		}
	}


	private void fillPattern() {
		boolean disabled = AlloyColorScheme.legacyFlag;

		Object dataA = colorModel.getDataElements(colorA, null);
		Object dataB = colorModel.getDataElements(colorB, null);
		Object dataC = colorModel.getDataElements(colorC, null);

		// Rows and columns use phase y % 6 and x % 6. Without the flag, B sits at row 0 columns
		// 0-1, row 1 column 0, row 3 columns 3-4 and row 4 column 3. C sits at row 1 column 2, row
		// 2 columns 1-2, row 4 column 5 and row 5 columns 4-5. Every other pixel is A.
		for ( int y = raster.getHeight() - 1; y >= 0; y-- ) {
			for ( int x = raster.getWidth() - 1; x >= 0; x-- ) {
				int patternX = x % 6;
				int patternY = y % 6;

				// while the flag is set, every row falls through to the next case
				switch ( patternY ) {
					case 0:
						if ( patternX == 0 || patternX == 1 ) {
							raster.setDataElements(x, y, dataB);
							if ( !disabled ) continue;
						}
						raster.setDataElements(x, y, dataA);
						if ( !disabled ) continue;

					case 1:
						if ( patternX == 0 ) {
							raster.setDataElements(x, y, dataB);
							if ( !disabled ) continue;
						}
						if ( patternX == 2 ) {
							raster.setDataElements(x, y, dataC);
							if ( !disabled ) continue;
						}
						raster.setDataElements(x, y, dataA);
						if ( !disabled ) continue;

					case 2:
						if ( patternX == 1 || patternX == 2 ) {
							raster.setDataElements(x, y, dataC);
							if ( !disabled ) continue;
						}
						raster.setDataElements(x, y, dataA);
						if ( !disabled ) continue;

					case 3:
						if ( patternX == 3 || patternX == 4 ) {
							raster.setDataElements(x, y, dataB);
							if ( !disabled ) continue;
						}
						raster.setDataElements(x, y, dataA);
						if ( !disabled ) continue;

					case 4:
						if ( patternX == 3 ) {
							raster.setDataElements(x, y, dataB);
							if ( !disabled ) continue;
						}
						if ( patternX == 5 ) {
							raster.setDataElements(x, y, dataC);
							if ( !disabled ) continue;
						}
						raster.setDataElements(x, y, dataA);
						if ( !disabled ) continue;

					// With the flag, every pixel reaches this last case and its final write is
					// dataA, so the whole raster ends up colorA.
					case 5:
						if ( patternX == 4 || patternX == 5 ) {
							raster.setDataElements(x, y, dataC);
							if ( disabled )
								raster.setDataElements(x, y, dataA);
						} else {
							raster.setDataElements(x, y, dataA);
						}
				}
			}
		}
	}
}
