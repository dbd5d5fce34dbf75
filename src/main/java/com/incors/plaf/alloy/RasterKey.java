/*
 * Cache key for TileRaster entries: three packed colors plus a color model, with the hash computed
 * once in set.
 */
package com.incors.plaf.alloy;

import java.awt.image.ColorModel;

/**
 * A key class identifying a particular tiled raster cache segment.
 */
class RasterKey implements Cloneable {
    private int hash;

    protected int colorA;
    protected int colorB;
    protected int colorC;

    protected ColorModel colorModel;

    public RasterKey(int colorA, int colorB, int colorC,
                     ColorModel colorModel) {
        set(colorA, colorB, colorC, colorModel);
    }

    public void set(int colorA, int colorB, int colorC,
                    ColorModel colorModel) {
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        this.colorModel = colorModel;

        // Each color is divided by 4 before adding, so three values of any sign sum to at most 3 *
        // 2^29 in magnitude and cannot overflow an int.
        hash = colorB/4 + colorC/4 + colorA/4;
    }

    /**
     * Builds a fresh key, so a stored key stays independent of the reused lookup key.
     */
    public Object clone() {
        return new RasterKey(colorA, colorB, colorC, colorModel);
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(o == null ||  !(o instanceof RasterKey)) {
            return false;
        }

        RasterKey pk = (RasterKey)o;

        // Color models are compared by identity, not by equals.
        return pk.colorA == colorA &&
            pk.colorB == colorB && pk.colorC == colorC &&
            pk.colorModel == colorModel;
    }

    public int hashCode() {
        return hash;
    }
}
