/*
 * Paint context that fills areas with a 6x6 dotted pattern of a base color plus highlight and
 * shadow colors. init fixes the color model and the three packed colors. getRaster then hands out
 * rasters from TileRaster objects cached per color triple and color model, using one shared lookup
 * key under the class lock. dispose parks the context in a static slot that takeCachedInstance
 * empties, so a disposed context can be reused after calling init again.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.util.Map;

import com.incors.plaf.LruCache;
import com.incors.util.ColorUtil;

/**
 * A <code>PaintContext</code> implementation that fills with a cached, repeating pattern of three colors.
 */
public class PatternContext implements PaintContext {
    /**
     * Single slot holding the last disposed context; each dispose overwrites it.
     */
    private static PatternContext instance;
    private static final Map tileCache = new LruCache(0);
    /**
     * Mutable key reused for every lookup inside synchronized getTile; on a miss a clone of it is
     * stored.
     */
    private static final RasterKey lookupKey = new RasterKey(0, 0, 0, null);

    private int baseRgb;
    private int highlightRgb;
    private int shadowRgb;
    private ColorModel colorModel;
    private Rectangle bounds;

    public PatternContext(Rectangle bounds,
                          Color base, Color highlight, Color shadow,
                          int transparency) {
        init(bounds, base, highlight, shadow, transparency);
    }

    public void init(Rectangle bounds,
                     Color base, Color highlight, Color shadow,
                     int transparency) {
        try {
            colorModel = Toolkit.getDefaultToolkit().getColorModel();
            // With a TRANSLUCENT paint and a toolkit model that is not TRANSLUCENT, the default ARGB
            // model is used instead.
            if (transparency == ColorModel.TRANSLUCENT && colorModel.getTransparency() != ColorModel.TRANSLUCENT )
                colorModel = ColorModel.getRGBdefault();
        } catch ( Exception e ) {
            colorModel = ColorModel.getRGBdefault();
        }
        this.bounds = bounds;

        // With a base color, highlight and shadow are each blended with it through
        // ColorUtil.blend. Without one, base becomes 0 and the two colors are used as given.
        // highlight and shadow must be non-null in both branches.
        if ( base != null ) {
            baseRgb = base.getRGB();
            highlightRgb = ColorUtil.blend(highlight.getRGB(), baseRgb);
            shadowRgb = ColorUtil.blend(shadow.getRGB(), baseRgb);
        } else {
            baseRgb = 0;
            highlightRgb = highlight.getRGB();
            shadowRgb = shadow.getRGB();
        }
    }

    public void dispose() {
        instance = this;
    }

    /**
     * Returns the most recently disposed context, if any, and forgets it.
     */
    public static PatternContext takeCachedInstance() {
        PatternContext ctx = instance;
        instance = null;
        return ctx;
    }

    public ColorModel getColorModel() {
        return colorModel;
    }

    public Raster getRaster(int x, int y, int w, int h) {
        return getTile(baseRgb, highlightRgb, shadowRgb,
                       colorModel,
                       bounds,
                       x, y, w, h);
    }

    /**
     * The cache key leaves out bounds, so a tile is first sized from whichever bounds first
     * misses; TileRaster grows it later when a request is larger.
     */
    private static synchronized Raster getTile(int colorRGB1, int colorRGB2, int colorRGB3,
                                               ColorModel cm,
                                               Rectangle bounds,
                                               int x, int y, int w, int h) {
        lookupKey.set(colorRGB1, colorRGB2, colorRGB3, cm);
        TileRaster ret = (TileRaster)tileCache.get(lookupKey);
        if(ret == null) {
            ret = new TileRaster(colorRGB1, colorRGB2, colorRGB3, cm, bounds.width, bounds.height);

            tileCache.put(lookupKey.clone(), ret);
        }

        return ret.getSubRaster( bounds.x, bounds.y, x, y, w, h );
    }
}
