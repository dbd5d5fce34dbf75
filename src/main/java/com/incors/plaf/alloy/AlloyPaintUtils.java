/*
 * Static painting and sizing helpers for the Alloy look. Frames and bevels are built from 1-pixel
 * edges that stop short of each corner, with the corners filled in by CornerPainter. The 3-pixel
 * dither pattern is filled through AlloyGradientPaint on a Graphics2D, with a per-cell fallback
 * for plain Graphics. Button and label sizes are computed from icon, text, gap and insets.
 * AlloyColorScheme.legacyFlag is read on each call and changes several of these paths, and the
 * Java version is detected once, on first use.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

import com.incors.plaf.paint.DefaultPaintDelegate;
import com.incors.plaf.paint.PaintDelegate;

public class AlloyPaintUtils {

    /**
     * Single bit values 16, 32, 64 and 128, matched one at a time by the corner switches; a
     * combined value matches no case and draws nothing.
     */
    public static final int CORNER_TOP_LEFT = 1 << 4;
    public static final int CORNER_BOTTOM_LEFT = 1 << 5;
    public static final int CORNER_BOTTOM_RIGHT = 1 << 6;
    public static final int CORNER_TOP_RIGHT = 1 << 7;

    /**
     * Shared delegate that paintPatternRenderer forwards to unchanged.
     */
    private static PaintDelegate renderer = new DefaultPaintDelegate();

    /**
     * Guards detectJavaVersion; once it is true, java13 and java14 keep their values, and both
     * stay false on a version starting with neither 1.3 nor 1.4.
     */
    private static boolean initialized;
    private static boolean java13;
    private static boolean java14;

    /**
     * Size kinds for computeContentSize; any value other than MINIMUM_SIZE or MAXIMUM_SIZE is
     * measured as preferred.
     */
    public static final int PREFERRED_SIZE = 1;
    public static final int MAXIMUM_SIZE = 2;
    public static final int MINIMUM_SIZE = 3;

    /**
     * Passed to JComponent.getInsets(Insets), which may fill and return this same object, so its
     * fields change on each call; computeContentSize is synchronized, and it is the only user of
     * this field here.
     */
    private static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);

    public static int counter;

    /**
     * Each edge stops 3 pixels short of both corners so the corner shapes fill the gaps. For
     * example, w = 20 gives a top edge from x + 3 that is 14 pixels long.
     */
    public static void drawSquareFrame(Graphics graphics, Color color, int x, int y, int w, int h) {
        if (color == null)
            return;
        graphics.setColor(color);
        fillRectClipped(graphics, x + 3, y, w - 6, 1);
        fillRectClipped(graphics, x, y + 3, 1, h - 6);
        fillRectClipped(graphics, x + 3, y + h - 1, w - 6, 1);
        fillRectClipped(graphics, x + w - 1, y + 3, 1, h - 6);
        drawCornerShape(graphics, color, x, y, CORNER_TOP_LEFT);
        drawCornerShape(graphics, color, (x + w) - 1, y, CORNER_TOP_RIGHT);
        drawCornerShape(graphics, color, x, (y + h) - 1, CORNER_BOTTOM_LEFT);
        drawCornerShape(graphics, color, (x + w) - 1, (y + h) - 1, CORNER_BOTTOM_RIGHT);
    }

    /**
     * openSide 1, 2, 3 and 4 leave the top, left, bottom or right edge open. The open side's gap
     * is 0, so the two edges next to it run to that end, and only the two corners away from it are
     * drawn. Any other value draws all four edges with 3-pixel gaps and no corners.
     */
    public static void drawSelectedFrame(Graphics graphics, Color color, int x, int y, int w, int h, int openSide) {
        if (color == null)
            return;
        int topGap = openSide != 1 ? 3 : 0;
        int leftGap = openSide != 2 ? 3 : 0;
        int bottomGap = openSide != 3 ? 3 : 0;
        int rightGap = openSide != 4 ? 3 : 0;
        graphics.setColor(color);
        if (openSide != 1) {
            fillRectClipped(graphics, x + leftGap, y, (w - leftGap) - rightGap, 1);
        }
        if (openSide != 2) {
            fillRectClipped(graphics, x, y + topGap, 1, (h - topGap) - bottomGap);
        }
        if (openSide != 3) {
            fillRectClipped(graphics, x + leftGap, (y + h) - 1, (w - leftGap) - rightGap, 1);
        }
        if (openSide != 4) {
            fillRectClipped(graphics, (x + w) - 1, y + topGap, 1, (h - topGap) - bottomGap);
        }
        if (openSide == 3 || openSide == 4) {
            drawCornerShape(graphics, color, x, y, CORNER_TOP_LEFT);
        }
        if (openSide == 3 || openSide == 2) {
            drawCornerShape(graphics, color, (x + w) - 1, y, CORNER_TOP_RIGHT);
        }
        if (openSide == 1 || openSide == 4) {
            drawCornerShape(graphics, color, x, (y + h) - 1, CORNER_BOTTOM_LEFT);
        }
        if (openSide == 1 || openSide == 2) {
            drawCornerShape(graphics, color, (x + w) - 1, (y + h) - 1, CORNER_BOTTOM_RIGHT);
        }
    }

    /**
     * Draws the bottom and right edges with 3-pixel gaps and every corner except the top left;
     * fillColorRect sets the color only when an edge hits the clip.
     */
    public static void drawBottomRightFrame(Graphics graphics, Color color, int x, int y, int w, int h) {
        if (color == null)
            return;
        fillColorRect(graphics, color, x + 3, (y + h) - 1, w - 6, 1);
        fillColorRect(graphics, color, (x + w) - 1, y + 3, 1, h - 6);
        drawCornerShape(graphics, color, (x + w) - 1, y, CORNER_TOP_RIGHT);
        drawCornerShape(graphics, color, x, (y + h) - 1, CORNER_BOTTOM_LEFT);
        drawCornerShape(graphics, color, (x + w) - 1, (y + h) - 1, CORNER_BOTTOM_RIGHT);
    }

    /**
     * Mirror of drawBottomRightFrame: top and left edges, and every corner except the bottom
     * right.
     */
    public static void drawTopLeftFrame(Graphics graphics, Color color, int x, int y, int w, int h) {
        if (color == null)
            return;
        fillColorRect(graphics, color, x + 3, y, w - 6, 1);
        fillColorRect(graphics, color, x, y + 3, 1, h - 6);
        drawCornerShape(graphics, color, x, y, CORNER_TOP_LEFT);
        drawCornerShape(graphics, color, (x + w) - 1, y, CORNER_TOP_RIGHT);
        drawCornerShape(graphics, color, x, (y + h) - 1, CORNER_BOTTOM_LEFT);
    }

    /**
     * Like drawSquareFrame, but edges stop 2 pixels short and corners use the smaller outline.
     */
    public static void drawBevelFrame(Graphics graphics, Color color, int x, int y, int w, int h) {
        boolean flag = AlloyColorScheme.legacyFlag;
        if (color == null)
            return;
        // A frame 1 pixel wide or high is a single line; without legacyFlag it stops here, and
        // with it the full frame is drawn over that line as well.
        if (w == 1) {
            fillColorRect(graphics, color, x, y, 1, h);
            if (!flag) return;
        }
        if (h == 1) {
            fillColorRect(graphics, color, x, y, w, 1);
            if (!flag) return;
        }
        graphics.setColor(color);
        fillRectClipped(graphics, x + 2, y, w - 4, 1);
        fillRectClipped(graphics, x + 2, (y + h) - 1, w - 4, 1);
        fillRectClipped(graphics, x, y + 2, 1, h - 4);
        fillRectClipped(graphics, (x + w) - 1, y + 2, 1, h - 4);
        drawCornerOutline(graphics, color, x, y, CORNER_TOP_LEFT);
        drawCornerOutline(graphics, color, (x + w) - 1, y, CORNER_TOP_RIGHT);
        drawCornerOutline(graphics, color, x, (y + h) - 1, CORNER_BOTTOM_LEFT);
        drawCornerOutline(graphics, color, (x + w) - 1, (y + h) - 1, CORNER_BOTTOM_RIGHT);
    }

    /**
     * Same openSide rules as drawSelectedFrame, with 2-pixel gaps and outline corners.
     */
    public static void drawBevelSides(Graphics graphics, Color color, int x, int y, int w, int h, int openSide) {
        if (color == null)
            return;
        int topGap = openSide != 1 ? 2 : 0;
        int leftGap = openSide != 2 ? 2 : 0;
        int bottomGap = openSide != 3 ? 2 : 0;
        int rightGap = openSide != 4 ? 2 : 0;
        graphics.setColor(color);
        if (openSide != 1) {
            fillRectClipped(graphics, x + leftGap, y, (w - leftGap) - rightGap, 1);
        }
        if (openSide != 2) {
            fillRectClipped(graphics, x, y + topGap, 1, (h - topGap) - bottomGap);
        }
        if (openSide != 3) {
            fillRectClipped(graphics, x + leftGap, (y + h) - 1, (w - leftGap) - rightGap, 1);
        }
        if (openSide != 4) {
            fillRectClipped(graphics, (x + w) - 1, y + topGap, 1, (h - topGap) - bottomGap);
        }
        if (openSide == 3 || openSide == 4) {
            drawCornerOutline(graphics, color, x, y, CORNER_TOP_LEFT);
        }
        if (openSide == 3 || openSide == 2) {
            drawCornerOutline(graphics, color, (x + w) - 1, y, CORNER_TOP_RIGHT);
        }
        if (openSide == 1 || openSide == 4) {
            drawCornerOutline(graphics, color, x, (y + h) - 1, CORNER_BOTTOM_LEFT);
        }
        if (openSide == 1 || openSide == 2) {
            drawCornerOutline(graphics, color, (x + w) - 1, (y + h) - 1, CORNER_BOTTOM_RIGHT);
        }
    }

    /**
     * Bottom and right edges with 2-pixel gaps plus every outline corner except the top left.
     */
    public static void drawInsetBottomRight(Graphics graphics, Color color, int x, int y, int w, int h) {
        if (color == null)
            return;
        fillColorRect(graphics, color, x + 2, (y + h) - 1, w - 4, 1);
        fillColorRect(graphics, color, (x + w) - 1, y + 2, 1, h - 4);
        drawCornerOutline(graphics, color, (x + w) - 1, y, CORNER_TOP_RIGHT);
        drawCornerOutline(graphics, color, x, (y + h) - 1, CORNER_BOTTOM_LEFT);
        drawCornerOutline(graphics, color, (x + w) - 1, (y + h) - 1, CORNER_BOTTOM_RIGHT);
    }

    /**
     * Top and left edges with 2-pixel gaps plus every outline corner except the bottom right.
     */
    public static void drawInsetTopLeft(Graphics graphics, Color color, int x, int y, int w, int h) {
        if (color == null)
            return;
        fillColorRect(graphics, color, x + 2, y, w - 4, 1);
        fillColorRect(graphics, color, x, y + 2, 1, h - 4);
        drawCornerOutline(graphics, color, x, y, CORNER_TOP_LEFT);
        drawCornerOutline(graphics, color, (x + w) - 1, y, CORNER_TOP_RIGHT);
        drawCornerOutline(graphics, color, x, (y + h) - 1, CORNER_BOTTOM_LEFT);
    }

    /**
     * With legacyFlag set, the cases fall through, so one corner also draws every corner after it
     * in the order top left, top right, bottom left, bottom right. The caller's color is restored
     * afterwards.
     */
    public static void drawCornerShape(Graphics graphics, Color color, int x, int y, int corner) {
        boolean flag = AlloyColorScheme.legacyFlag;
        if (color == null)
            return;
        Color oldColor = graphics.getColor();
        switch (corner) {
        case CORNER_TOP_LEFT:
            CornerPainter.drawCorner(graphics, color, x, y, CornerPainter.TOP_LEFT);
            if (!flag) {
                break;
            }

        case CORNER_TOP_RIGHT:
            CornerPainter.drawCorner(graphics, color, x, y, CornerPainter.TOP_RIGHT);
            if (!flag) {
                break;
            }

        case CORNER_BOTTOM_LEFT:
            CornerPainter.drawCorner(graphics, color, x, y, CornerPainter.BOTTOM_LEFT);
            if (!flag) {
                break;
            }

        case CORNER_BOTTOM_RIGHT:
            CornerPainter.drawCorner(graphics, color, x, y, CornerPainter.BOTTOM_RIGHT);
        }
        graphics.setColor(oldColor);
    }

    /**
     * Same fall-through rule and color restore as drawCornerShape, using
     * CornerPainter.drawSmallCorner.
     */
    public static void drawCornerOutline(Graphics graphics, Color color, int x, int y, int corner) {
        boolean flag = AlloyColorScheme.legacyFlag;
        if (color == null)
            return;
        Color oldColor = graphics.getColor();
        switch (corner) {
        case CORNER_TOP_LEFT:
            CornerPainter.drawSmallCorner(graphics, color, x, y, CornerPainter.TOP_LEFT);
            if (!flag) {
                break;
            }

        case CORNER_TOP_RIGHT:
            CornerPainter.drawSmallCorner(graphics, color, x, y, CornerPainter.TOP_RIGHT);
            if (!flag) {
                break;
            }

        case CORNER_BOTTOM_LEFT:
            CornerPainter.drawSmallCorner(graphics, color, x, y, CornerPainter.BOTTOM_LEFT);
            if (!flag) {
                break;
            }

        case CORNER_BOTTOM_RIGHT:
            CornerPainter.drawSmallCorner(graphics, color, x, y, CornerPainter.BOTTOM_RIGHT);
        }
        graphics.setColor(oldColor);
    }

    /**
     * A null base makes AlloyGradientPaint take its transparency from highlight and shadow alone.
     */
    public static void paintPatternRect(Graphics graphics, Color highlight, Color shadow, Rectangle rectangle, boolean oddCells) {
        fillPatternRect(graphics, null, highlight, shadow, rectangle.x, rectangle.y, rectangle.width, rectangle.height, oddCells);
    }

    public static void paintPatternRectColored(Graphics graphics, Color base, Color highlight, Color shadow, Rectangle rectangle, boolean oddCells) {
        fillPatternRect(graphics, base, highlight, shadow, rectangle.x, rectangle.y, rectangle.width, rectangle.height, oddCells);
    }

    public static void paintPatternRectAt(Graphics graphics, Color highlight, Color shadow, int x, int y, int w, int h, boolean oddCells) {
        fillPatternRect(graphics, null, highlight, shadow, x, y, w, h, oddCells);
    }

    /**
     * The area is shrunk to whole 3-pixel cells and centered in the requested rectangle. With
     * oddCells set, the longer axis keeps an odd number of cells. For example, w = 20, h = 10
     * becomes w = 15 ((20 + 3) % 6 = 5) and h = 9, with x shifted by 2 and y by 0.
     */
    public static void fillPatternRect(Graphics graphics, Color base, Color highlight, Color shadow, int x, int y, int w, int h, boolean oddCells) {
        boolean legacyFlag = AlloyColorScheme.legacyFlag;
        int w1 = w;
        int h1 = h;
        // Whole call skipped when the requested area misses the clip.
        if (!graphics.hitClip(x, y, w, h))
            return;
        if (oddCells) {
            if (w >= h) {
                w -= (w + 3) % 6;
                h -= h % 3;
                // In this branch, legacyFlag also trims h to an odd number of cells, so both axes
                // end up odd; for example, h = 12 gives (12 + 3) % 6 = 3 and becomes 9.
                if (legacyFlag) {
                    w -= w % 3;
                    h -= (h + 3) % 6;
                    if (legacyFlag) {
                        w -= w % 3;
                        h -= h % 3;
                    }
                }
            } else {
                w -= w % 3;
                h -= (h + 3) % 6;
                if (legacyFlag) {
                    w -= w % 3;
                    h -= h % 3;
                }
            }
        } else {
            w -= w % 3;
            h -= h % 3;
        }
        // Integer halving puts any odd leftover pixel on the right or bottom: 20 - 15 = 5 gives a
        // shift of 2 and leaves 3 pixels on the right.
        x += (w1 - w) / 2;
        y += (h1 - h) / 2;
        // One fillRect with the gradient paint covers the whole area. An InternalError whose
        // message starts with the quoted text is swallowed, and the fill is then left undone; any
        // other InternalError is rethrown.
        if (graphics instanceof Graphics2D) {
            AlloyGradientPaint paint = new AlloyGradientPaint(base, highlight, shadow);
            ((Graphics2D) graphics).setPaint(paint);
            try {
                graphics.fillRect(x, y, w, h);
            } catch (InternalError error) {
                if (!error.getMessage().startsWith("MaskFill can only")) {
                    throw error;
                }
            }
            // Without legacyFlag a Graphics2D is finished here; with it, the dot loop below also
            // runs over the same area.
            if (!legacyFlag) return;
        }

        // rows of 3x3 dots, every second row shifted right by 3 pixels
        int rowY = y;
        int row = 0;
        do  {
            // Rows stop once a whole 3-pixel cell no longer fits; h = 9 gives rows at y, y + 3 and
            // y + 6.
            if (rowY > (y + h) - 3)
                return;
            // Dots step 6 pixels within a row, so odd rows starting at x + 3 fill the gaps of even
            // rows and form a checkerboard of cells.
            int dotX = row % 2 != 0 ? x + 3 : x;
            do  {
                if (dotX > (x + w) - 3)
                    break;
                paintDitherDot(graphics, base, highlight, shadow, dotX, rowY);
                dotX += 6;
            } while (true);
            rowY += 3;
            row++;
        } while (true);
    }

    /**
     * Paints one 3x3 cell. In the fallback, base fills the top-left 2x2 square, then highlight
     * overwrites its top row and its left pixel in the second row, and shadow forms the
     * bottom-right L. The centre pixel keeps base, and the top-right and bottom-left pixels are
     * left unpainted.
     */
    public static void paintDitherDot(Graphics graphics, Color base, Color highlight, Color shadow, int x, int y) {
        // Same Graphics2D and legacyFlag handling as fillPatternRect, for one 3x3 cell.
        if (!graphics.hitClip(x, y, 3, 3))
            return;
        if (graphics instanceof Graphics2D) {
            AlloyGradientPaint paint = new AlloyGradientPaint(base, highlight, shadow);
            ((Graphics2D) graphics).setPaint(paint);
            try {
                graphics.fillRect(x, y, 3, 3);
            } catch (InternalError error) {
                if (!error.getMessage().startsWith("MaskFill can only")) {
                    throw error;
                }
            }
            if (!AlloyColorScheme.legacyFlag) return;
        }
        fillColorRect(graphics, base, x, y, 2, 2);
        fillColorRect(graphics, highlight, x, y, 2, 1);
        fillColorRect(graphics, highlight, x, y + 1, 1, 1);
        fillColorRect(graphics, shadow, x + 2, y + 1, 1, 1);
        fillColorRect(graphics, shadow, x + 1, y + 2, 2, 1);
    }

    /**
     * All arguments go to the shared delegate as given.
     */
    protected static void paintPatternRenderer(Graphics graphics, int x, int y, int w, int h, int mode, Color base, Color highlight, Color shadow) {
        renderer.paint(graphics, x, y, w, h, mode, base, highlight, shadow);
    }

    /**
     * AlloyBorder is tested first, so it takes that path even if it is also an AbstractBorder. An
     * AbstractBorder fills the given insets, and any other Border returns its own object, leaving
     * insets unused. With no border, zeros are written into insets, which is allocated when null.
     */
    public static Insets getBorderInsets(JComponent c, Insets insets) {
        Border border = c.getBorder();
        if (insets == null) {
            insets = new Insets(0, 0, 0, 0);
        }
        if (border != null) {
            if (border instanceof AlloyBorder) {
                return ((AlloyBorder) border).computeBorderInsets(c, insets);
            }
            if (border instanceof AbstractBorder) {
                return ((AbstractBorder) border).getBorderInsets(c, insets);
            } else {
                return border.getBorderInsets(c);
            }
        }
        insets.top = insets.left = insets.bottom = insets.right = 0;
        return insets;
    }

    /**
     * Walks up the owner chain to the first Frame and returns its icon image, which may itself be
     * null; returns null if the chain ends without a Frame.
     */
    public static Image getWindowIcon(Window window) {
        if (window != null) {
            if (window instanceof Frame) {
                return ((Frame) window).getIconImage();
            } else {
                return getWindowIcon(window.getOwner());
            }
        }
        return null;
    }

    static boolean isLeftToRight(Component component) {
        return component.getComponentOrientation().isLeftToRight();
    }

    /**
     * Frames are never popups. Other windows are matched by exact class name, with one name under
     * Java 1.3 and another on every other version.
     */
    static boolean isPopupWindow(Window window) {
        if (window != null) {
            if (window instanceof Frame) {
                return false;
            }
            String s = window.getClass().getName();
            if (isJava13()) {
                return s.equals("javax.swing.DefaultPopupFactory$WindowPopup");
            } else {
                return s.equals("javax.swing.Popup$HeavyWeightWindow");
            }
        }
        return false;
    }

    /**
     * Synchronized so that only one thread reads the java.version property and sets the flags;
     * initialized is set last.
     */
    private static synchronized void detectJavaVersion() {
        if (initialized) return;
        String s = System.getProperty("java.version");
        if (s.startsWith("1.3")) {
            java13 = true;
            java14 = false;
        } else {
            if (s.startsWith("1.4")) {
                java13 = false;
                java14 = true;
            }
        }
        initialized = true;
    }

    public static boolean isJava13() {
        if (!initialized) detectJavaVersion();
        return java13;
    }

    public static boolean isJava14() {
        if (!initialized) detectJavaVersion();
        return java14;
    }

    /**
     * Both sides are made odd by adding 1 to any even value, so 40 x 22 becomes 41 x 23.
     */
    public static Dimension getButtonSize(AbstractButton button, int sizeType, int gap) {
        Dimension sz = computeContentSize(button, button.getIcon(), button.getText(), gap,
                button.getHorizontalTextPosition(), button.getVerticalTextPosition(), sizeType);
        if (sz.width % 2 == 0) {
            sz.width++;
        }
        if (sz.height % 2 == 0) {
            sz.height++;
        }
        return sz;
    }

    public static Dimension getLabelSize(JLabel label, int sizeType) {
        return computeContentSize(label, label.getIcon(), label.getText(), label.getIconTextGap(), label
                .getHorizontalTextPosition(), label.getVerticalTextPosition(), sizeType);
    }

    /**
     * Synchronized because every path writes the shared ZERO_INSETS through getInsets.
     */
    public static synchronized Dimension computeContentSize(JComponent c, Icon icon, String text, int gap,
            int horizontalPosition, int verticalPosition, int sizeType) {
        boolean flag = AlloyColorScheme.legacyFlag;
        Dimension dimension = new Dimension(0, 0);
        int iconWidth = 0;
        int iconHeight = 0;
        int textWidth = 0;
        int textHeight = 0;
        if (icon != null) {
            iconWidth = icon.getIconWidth();
            iconHeight = icon.getIconHeight();
        }
        if (text != null) {
            // HTML text is measured through the View stored under BasicHTML.propertyKey; plain
            // text is measured with font metrics.
            View view = (View) c.getClientProperty(BasicHTML.propertyKey);
            if (view == null) {
                Font font = c.getFont();
                FontMetrics fm;
                // On Java 1.3 the component's metrics are used unless legacyFlag is set; every
                // other case uses the toolkit's metrics.
                if (isJava13()) {
                    fm = c.getFontMetrics(font);
                    if (flag) fm = c.getToolkit().getFontMetrics(font);
                } else {
                    fm = c.getToolkit().getFontMetrics(font);
                }
                textHeight = fm.getHeight();
                textWidth = SwingUtilities.computeStringWidth(fm, text);
            } else {
                switch (sizeType) {
                case MINIMUM_SIZE:
                    textWidth = (int) Math.ceil(view.getMinimumSpan(0));
                    textHeight = (int) Math.ceil(view.getMinimumSpan(1));
                    // With legacyFlag, minimum and maximum sizes both fall back to the preferred
                    // span.
                    if (flag) {
                        textWidth = (int) Math.ceil(view.getPreferredSpan(0));
                        textHeight = (int) Math.ceil(view.getPreferredSpan(1));
                    }
                    break;

                case MAXIMUM_SIZE:
                    textWidth = (int) Math.ceil(view.getMaximumSpan(0));
                    textHeight = (int) Math.ceil(view.getMaximumSpan(1));
                    if (flag) {
                        textWidth = (int) Math.ceil(view.getPreferredSpan(0));
                        textHeight = (int) Math.ceil(view.getPreferredSpan(1));
                    }
                    break;

                default:
                    textWidth = (int) Math.ceil(view.getPreferredSpan(0));
                    textHeight = (int) Math.ceil(view.getPreferredSpan(1));
                    break;
                }
            }
        }
        // If both positions are centered, icon and text overlap, so each
        // dimension is the larger of the two.
        if (horizontalPosition == SwingConstants.CENTER) {
            if (verticalPosition == SwingConstants.CENTER) {
                dimension.width = iconWidth <= textWidth ? textWidth : iconWidth;
                dimension.height = iconHeight <= textHeight ? textHeight : iconHeight;
                if (!flag) {
                    Insets insets = c.getInsets(ZERO_INSETS);
                    dimension.width += insets.left + insets.right;
                    dimension.height += insets.top + insets.bottom;
                    return dimension;
                }
            }
            // Stacked layout: width is the larger of the two and height is icon + gap + text, so a
            // single gap is counted even when one of them is missing.
            dimension.width = iconWidth <= textWidth ? textWidth : iconWidth;
            dimension.height = iconHeight + gap + textHeight;
            if (iconHeight == 0 || textHeight == 0) {
                Insets insets = c.getInsets(ZERO_INSETS);
                dimension.width += insets.left + insets.right;
                dimension.height += insets.top + insets.bottom;
                return dimension;
            }
            // With both present, the gap is added a second time: icon 16, gap 4, text 14 gives 16
            // + 4 + 14 + 4 = 38 before insets. With legacyFlag the code falls through, and the
            // side-by-side result below replaces this one.
            dimension.height += gap;
            if (!flag) {
                Insets insets = c.getInsets(ZERO_INSETS);
                dimension.width += insets.left + insets.right;
                dimension.height += insets.top + insets.bottom;
                return dimension;
            }
        }
        // Side by side: widths add, with the gap only when there is text, and height is the larger
        // of the two. An icon alone gets no gap.
        dimension.width = textWidth + iconWidth;
        if (textWidth != 0) dimension.width += gap;
        dimension.height = iconHeight <= textHeight ? textHeight : iconHeight;
        Insets insets = c.getInsets(ZERO_INSETS);
        dimension.width += insets.left + insets.right;
        dimension.height += insets.top + insets.bottom;
        return dimension;
    }

    /**
     * Returns s unchanged when it fits. Otherwise it starts from the width of the ellipsis, adds
     * characters until the total exceeds w, and keeps the characters before the one that
     * overflowed. With ellipsis 9, characters 7 and w = 30, it keeps three characters, for a total
     * of 30. If the ellipsis plus the first character already overflows, only "..." is returned.
     */
    public static String truncateText(String s, FontMetrics fm, int w) {
        boolean flag = AlloyColorScheme.legacyFlag;
        if (s == null || s.equals("")) return "";
        if (SwingUtilities.computeStringWidth(fm, s) > w) {
            String ellipsis = "...";
            int textWidth = SwingUtilities.computeStringWidth(fm, ellipsis);
            int index = 0;
            boolean done = false;
            do {
                if (done) {
                    return s.substring(0, index) + ellipsis;
                }
                if (index >= s.length()) {
                    done = true;
                    continue;
                }
                textWidth += fm.charWidth(s.charAt(index));
                // With legacyFlag the width check never fires, so the whole string is returned
                // with "..." appended.
                if (textWidth > w && !flag) {
                    done = true;
                    continue;
                }
                index++;
            } while (true);
        } else {
            return s;
        }
    }

    /**
     * Uses the current color and skips fills that miss the clip.
     */
    public static void fillRectClipped(Graphics graphics, int x, int y, int w, int h) {
        if (graphics.hitClip(x, y, w, h)) graphics.fillRect(x, y, w, h);
    }

    /**
     * The color is set only when the rectangle hits the clip, so after a miss the Graphics keeps
     * its previous color.
     */
    public static void fillColorRect(Graphics graphics, Color color, int x, int y, int w, int h) {
        if (graphics.hitClip(x, y, w, h)) {
            graphics.setColor(color);
            graphics.fillRect(x, y, w, h);
        }
    }

    /**
     * The toolkit's color model is kept only when it is translucent, so that the image has an
     * alpha channel; otherwise the default ARGB model is used.
     */
    public static BufferedImage createCompatibleImage(Toolkit toolkit, int w, int h) {
        ColorModel colorModel = toolkit.getColorModel();
        if (colorModel.getTransparency() != Transparency.TRANSLUCENT) {
            colorModel = ColorModel.getRGBdefault();
        }
        WritableRaster raster = colorModel.createCompatibleWritableRaster(w, h);
        return new BufferedImage(colorModel, raster, true, null);
    }

    /**
     * Overwrites all four sides of target with src.
     */
    public static void copyInsets(Insets target, Insets src) {
        target.top = src.top;
        target.left = src.left;
        target.bottom = src.bottom;
        target.right = src.right;
    }

    /**
     * Adds src side by side into target, which is changed in place.
     */
    public static void addInsets(Insets target, Insets add) {
        target.top += add.top;
        target.left += add.left;
        target.bottom += add.bottom;
        target.right += add.right;
    }
}
