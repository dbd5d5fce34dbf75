/*
 * Paint that carries a base, highlight and shadow color for the Alloy pattern fill. Each paint
 * request goes to a PatternContext built from those colors, the device bounds and a transparency
 * worked out once in the constructor.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public class AlloyGradientPaint implements Paint {

    private final Color firstColor;
    private final Color secondColor;
    private final Color thirdColor;
    private final int transparency;

    protected AlloyGradientPaint(Color highlight, Color shadow) {
        this(null, highlight, shadow);
    }

    protected AlloyGradientPaint(Color base, Color highlight, Color shadow) {
        firstColor = base;
        secondColor = highlight;
        thirdColor = shadow;
        // A visible base decides on its own: an opaque base gives OPAQUE and any other gives
        // TRANSLUCENT. With no base, or a fully transparent one, highlight and shadow must be
        // non-null; if either is TRANSLUCENT the result is TRANSLUCENT, otherwise BITMASK.
        if (base != null && base.getAlpha() != 0) {
            if (base.getTransparency() == Transparency.OPAQUE) {
                transparency = Transparency.OPAQUE;
            } else {
                transparency = Transparency.TRANSLUCENT;
            }
        } else {
            if (secondColor.getTransparency() == Transparency.TRANSLUCENT
                    || thirdColor.getTransparency() == Transparency.TRANSLUCENT) {
                transparency = Transparency.TRANSLUCENT;
            } else {
                transparency = Transparency.BITMASK;
            }
        }
    }

    /**
     * Only deviceBounds reaches the context; the color model, user bounds, transform and hints are
     * ignored.
     */
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        return obtainContext(deviceBounds, firstColor, secondColor, thirdColor, transparency);
    }

    /**
     * Synchronized on the class, so concurrent paints take from the context cache one at a time. A
     * cached context is re-initialized with these arguments, otherwise a new one is built.
     */
    private static synchronized PaintContext obtainContext(Rectangle bounds, Color base, Color highlight, Color shadow, int transparency) {
        PatternContext context = PatternContext.takeCachedInstance();
        if (context != null) {
            context.init(bounds, base, highlight, shadow, transparency);
        } else {
            context = new PatternContext(bounds, base, highlight, shadow, transparency);
        }
        return context;
    }

    public int getTransparency() {
        return transparency;
    }
}
