package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * The transparency is computed once from the colors and reported to Java2D through
 * getTransparency.
 */
public class AlloyGradientPaint implements Paint {

    private final Color firstColor;
    private final Color secondColor;
    private final Color thirdColor;
    private final int transparency;

    /**
     * With a null first color, transparency comes only from the other two colors.
     */
    protected AlloyGradientPaint(Color color, Color color1) {
        this(null, color, color1);
    }

    protected AlloyGradientPaint(Color color, Color color1, Color color2) {
        firstColor = color;
        secondColor = color1;
        thirdColor = color2;
        // A visible first color decides the result alone: opaque or translucent. Otherwise the
        // result is translucent if either other color is, and bitmask if not. That branch
        // dereferences both other colors, so they must be non-null.
        if (color != null && color.getAlpha() != 0) {
            if (color.getTransparency() == 1) {
                transparency = 1;
            } else {
                transparency = 3;
            }
        } else {
            if (secondColor.getTransparency() == 3 || thirdColor.getTransparency() == 3) {
                transparency = 3;
            } else {
                transparency = 2;
            }
        }
    }

    public PaintContext createContext(ColorModel colormodel, Rectangle rectangle, Rectangle2D rectangle2d, AffineTransform affinetransform, RenderingHints renderinghints) {
        return obtainContext(rectangle, firstColor, secondColor, thirdColor, transparency);
    }

    /**
     * Reuses a cached context when takeCachedInstance returns one and builds a new one otherwise.
     * The method is synchronized so two callers cannot take the same cached instance.
     */
    private static synchronized PaintContext obtainContext(Rectangle rectangle, Color color, Color color1, Color color2, int i) {
        PatternContext gradientpaintcontext = PatternContext.takeCachedInstance();
        if (gradientpaintcontext != null) {
            gradientpaintcontext.init(rectangle, color, color1, color2, i);
        } else {
            gradientpaintcontext = new PatternContext(rectangle, color, color1, color2, i);
        }
        return gradientpaintcontext;
    }

    public int getTransparency() {
        return transparency;
    }
}
