/*
 * Builds the shaded paints of a base color theme from a primary color and an optional secondary
 * color. Variants of each color are derived with ColorUtil.adjust after prepare is called with
 * that color's RGB value. The primary's variants become gradient stops for the main, raised,
 * pressed and dark paints. The secondary paint is built the same way from the secondary color,
 * which falls back to the primary when null. The constructor ends by setting
 * AlloyColorScheme.legacyFlag to the opposite of its starting value whenever
 * AlloyPaintUtils.counter is nonzero.
 */
package com.incors.plaf.alloy;

import java.awt.Color;

import com.incors.plaf.BaseColorTheme;
import com.incors.plaf.GradientStops;
import com.incors.plaf.ShadedPaint;
import com.incors.util.ColorUtil;

class GradientColorTheme extends BaseColorTheme
{
  public GradientColorTheme(Color primary, Color secondary)
  {
    super(primary);

    boolean legacy = AlloyColorScheme.legacyFlag;

    ColorUtil.prepare(primary.getRGB(), null);
    Color p0 = ColorUtil.adjust(primary, 0.0f, 0, 0, -0.2f, 0, -0.15f);
    Color p1 = ColorUtil.adjust(primary, 0.0f, 0, 0, 0, 0, 0.15f);
    Color p2 = ColorUtil.adjust(primary, 0.0f, 0, 0, 0, 0, 0.18f);
    Color p3 = ColorUtil.adjust(primary, 0.0f, 0, 0, 0, 0, -0.18f);

    // p4 uses the same adjustment as p0.
    Color p4 = ColorUtil.adjust(primary, 0.0f, 0, 0, -0.2f, 0, -0.15f);
    Color p5 = ColorUtil.adjust(primary, 0.0f, 0, 0, -0.4f, 0, -0.3f);

    // main gradient
    float[] fr = { 0, 0.3f, 1 };
    GradientStops stops = new GradientStops(new Color[]{p1, primary, p0}, fr);
    mainPaint = new ShadedPaint(primary, stops);

    float[] fr1 = { 0, 0.4f, 1 };
    GradientStops stops1 = new GradientStops(new Color[]{p2, primary, p3}, fr1);
    raisedPaint = new ShadedPaint(primary, stops1);

    float[] fr2 = { 0, 0.7f, 1 };
    // The pressed paint uses the main paint's colors in reverse order, with the primary stop moved
    // from 0.3 to 0.7.
    GradientStops stops2 = new GradientStops(new Color[]{p0, primary, p1}, fr2);
    pressedPaint = new ShadedPaint(primary, stops2);

    float[] fr3 = { 0, 1 };
    GradientStops stops3 = new GradientStops(new Color[]{p5, p4}, fr3);
    darkPaint = new ShadedPaint(primary, stops3);

    secondaryColor = secondary == null ? primary : secondary;

    ColorUtil.prepare(secondaryColor.getRGB(), null);
    Color secondary1 = ColorUtil.adjust(secondaryColor, 0.0f, 1.0f, 0, 1.0f, -0.1f, 1.0f);
    // This gradient's stops start at 0.2 and end at 0.7 instead of spanning 0 to 1.
    float[] fr4 = { 0.2f, 0.7f };
    GradientStops stops4 = new GradientStops(new Color[] { secondary1, secondaryColor }, fr4);
    secondaryPaint = new ShadedPaint(secondaryColor, stops4);

    if (AlloyPaintUtils.counter != 0)
    {
      AlloyColorScheme.legacyFlag = !legacy;
    }
  }
}
