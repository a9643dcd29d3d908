/*
 * Wraps, draws and measures label text with a LineBreakMeasurer at the label's content width,
 * which is the given size less the label's insets, and keeps hard '\n' breaks. drawText paints the
 * lines clipped to the content box. When the line after the current one would not fit, it ends the
 * current line with an ellipsis. computeTextBounds repeats the same line walk without painting and
 * unions each line's box, and measureTextBounds turns that union into a Bounds, with a rotated
 * render context when the label is rotated. layoutText sizes the label either to its unwrapped
 * text or to the text wrapped at its edge realizer's width.
 */
package app.table;

import graph.geom.Bounds;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.HashMap;

final class TextPainter extends BaseRenderer {

    static final TextPainter INSTANCE = new TextPainter();

    /**
     * Draws label.text inside the box whose top-left corner is (xc, yc), after moving that corner
     * by the left and top insets and shrinking the size by both inset pairs. Nothing is drawn when
     * the text is empty, label.color is null or the content box has no positive area. The graphics
     * color and clip are changed while drawing and restored in the finally block.
     */
    public void drawText(LabelModel label, Graphics2D g, double xc, double yc, double width, double height) {
        boolean enabled = Realizer.ENABLED;
        if (label.text.length() > 0 && label.color != null) {
            Insets insets = label.getInsets();
            if (insets == null) {
                // A label without its own insets falls back to the shared default, so the
                // arithmetic below never sees null.
                insets = LabelModel.DEFAULT_INSETS;
            }

            xc += insets.left;
            yc += insets.top;
            float x = (float) xc;
            float y = (float) yc;
            width -= insets.left + insets.right;
            height -= insets.top + insets.bottom;
            if (width > 0.0 && height > 0.0) {
                Color ocol = g.getColor();
                g.setColor(label.color);
                // Starts from the font's own attributes, then sets FONT to the label's font object
                // so the measurer uses exactly that font; underline is added only when the label
                // asks for it.
                HashMap<TextAttribute, Object> map = new HashMap<TextAttribute, Object>(label.font.getAttributes());
                map.put(TextAttribute.FONT, label.font);
                if (label.underline) {
                    map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
                }

                Shape oclip = g.getClip();
                // Intersects with the existing clip rather than replacing it, so text stays inside
                // both the caller's clip and the content box; the old clip is put back in finally.
                g.clip(new Rectangle2D.Double(xc, yc, width, height));
                LineBreakMeasurer lbm = new LineBreakMeasurer((new AttributedString(label.text, map)).getIterator(), g.getFontRenderContext());
                // Line step used only by the last-line test below: the font's line height less
                // one, so a 16 px line gives 15.
                int vadv = g.getFontMetrics(label.font).getHeight() - 1;
                // Alignment 2 means right and 1 means centered; any other value means left, except
                // that right-to-left layouts go to the right edge unless centered.
                boolean rightAligned = label.alignment == 2;
                boolean centered = label.alignment == 1;
                try {
                    // next is the index of the coming hard break, or the text length when there is
                    // none; every nextLayout call is limited to it so a wrapped line never runs
                    // past a '\n'.
                    int next = label.text.indexOf('\n');
                    if (next == -1) {
                        next = label.text.length();
                    }

                    // step over lines that start with a line break
                    while (!enabled && next <= lbm.getPosition() && lbm.getPosition() < label.text.length()) {
                        // Limiting the layout to next + 1 consumes just the break character, and y
                        // moves down a full line (ascent, leading and descent) for the empty line.
                        TextLayout l = lbm.nextLayout(100.0F, next + 1, false);
                        y += l.getAscent() + l.getLeading() + l.getDescent();
                        // Finds the following break; when none remains the limit becomes the text
                        // length.
                        int nextBreak = label.text.indexOf('\n', next + 1);
                        next = nextBreak == -1 ? label.text.length() : nextBreak;
                    }

                    while (lbm.getPosition() < label.text.length()) {
                        // The coming line is treated as the last one when two more line steps from
                        // the current top would pass the content bottom. Example: bottom 100, y 75
                        // and vadv 15 give 75 + 30 = 105 > 100, so this line gets the ellipsis
                        // treatment.
                        if (yc + height < y + 2 * vadv) {
                            // last line that fits: crop it and append an ellipsis
                            TextLayout l = new TextLayout("…", map, g.getFontRenderContext());
                            float ew = l.getAdvance();
                            // nextOffset peeks without moving the measurer: if everything left
                            // fits on one line and reaches the text end, that text is drawn whole
                            // with no ellipsis.
                            if (lbm.nextOffset((float) width, next, false) >= label.text.length()) {
                                TextLayout tl = lbm.nextLayout((float) width);
                                if (tl == null) {
                                    return;
                                }

                                y += tl.getAscent();
                                // Same horizontal rule as every other line: centered uses half the
                                // free width, left-aligned left-to-right text uses 0, and
                                // otherwise the offset is width minus advance. With width 100 and
                                // advance 40 that gives 30, 0 or 60.
                                tl.draw(g, x + (centered ? ((float) width - tl.getAdvance()) * 0.5F : (tl.isLeftToRight() && !rightAligned ? 0.0F : (float) width - tl.getAdvance())), y);
                                return;
                            }

                            // Text is kept only when the ellipsis leaves room for it. The line is
                            // laid out in the width minus the ellipsis advance, so both fit: a
                            // width of 100 and an ellipsis of 12 leave 88 for the text.
                            if (ew < width) {
                                TextLayout tl = lbm.nextLayout((float) width - ew, next, false);

                                if (tl == null) {
                                    return;
                                }

                                y += tl.getAscent();
                                // The ellipsis is appended only when text remains after this line,
                                // and the text plus the ellipsis are aligned as one run whose
                                // advance is the sum of the two.
                                if (lbm.getPosition() < label.text.length()) {
                                    float totalAdvance = tl.getAdvance() + l.getAdvance();
                                    float advance = centered ? ((float) width - totalAdvance) * 0.5F : (tl.isLeftToRight() && !rightAligned ? 0.0F : (float) width - totalAdvance);
                                    tl.draw(g, x + advance, y);
                                    // The ellipsis starts exactly where the cropped text ends.
                                    l.draw(g, x + (advance + tl.getAdvance()), y);
                                    if (!enabled) {
                                        return;
                                    }
                                }

                                tl.draw(g, x + (centered ? ((float) width - tl.getAdvance()) * 0.5F : (tl.isLeftToRight() && !rightAligned ? 0.0F : (float) width - tl.getAdvance())), y);
                                return;
                            }

                            // The box is too narrow for any text beside the ellipsis, because the
                            // ellipsis advance is at least the width, so only the ellipsis is
                            // drawn, aligned on its own advance and cut by the clip.
                            y += l.getAscent();
                            l.draw(g, x + (centered ? ((float) width - l.getAdvance()) * 0.5F : (l.isLeftToRight() && !rightAligned ? 0.0F : (float) width - l.getAdvance())), y);
                            return;
                        }

                        // Normal line: wraps at the content width without crossing the next hard
                        // break; a null layout ends drawing.
                        TextLayout l = lbm.nextLayout((float) width, next, false);
                        if (l == null) {
                            return;
                        }

                        // Reaching the limit means this line ended at a hard break, so the limit
                        // moves on to the following '\n' or to the text end.
                        if (lbm.getPosition() == next) {
                            next = label.text.indexOf('\n', next + 1);
                            if (next == -1) {
                                next = label.text.length();
                            }
                        }

                        float advance = centered ? ((float) width - l.getAdvance()) * 0.5F : (l.isLeftToRight() && !rightAligned ? 0.0F : (float) width - l.getAdvance());
                        // y holds the line top; adding the ascent gives the baseline that
                        // TextLayout.draw expects, and adding descent plus leading afterwards
                        // moves y to the next line's top.
                        y += l.getAscent();
                        float dy = l.getDescent() + l.getLeading();
                        l.draw(g, x + advance, y);
                        y += dy;
                        if (enabled) {
                            break;
                        }
                    }
                } finally {
                    // Restores the caller's clip and color even when layout throws.
                    g.setClip(oclip);
                    g.setColor(ocol);
                }
            }
        }
    }

    /**
     * Walks the text like drawText, but in local coordinates whose origin is the label's outer
     * top-left corner, since x and y start at the left and top insets. It returns {minX, minY,
     * maxX, maxY} covering every laid-out line, or null when the text is empty, the color is null,
     * the content box has no area or no line is laid out. Each line's box runs from its top y down
     * to y plus ascent plus descent, and from its aligned start to that start plus its advance.
     */
    private double[] computeTextBounds(LabelModel label, FontRenderContext frc, double width, double height) {
        boolean enabled = Realizer.ENABLED;
        double[] local = null;
        if (label.text.length() > 0 && label.color != null) {
            Insets insets = label.getInsets();
            if (insets == null) {
                insets = LabelModel.DEFAULT_INSETS;
            }

            float x = insets.left;
            float y = insets.top;
            width -= insets.left + insets.right;
            height -= insets.top + insets.bottom;
            if (width > 0.0 && height > 0.0) {
                // Unlike drawText, only FONT and underline are set here, without the font's other
                // attributes.
                HashMap<TextAttribute, Object> map = new HashMap<TextAttribute, Object>();
                map.put(TextAttribute.FONT, label.font);
                if (label.underline) {
                    map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
                }

                LineBreakMeasurer lbm = new LineBreakMeasurer((new AttributedString(label.text, map)).getIterator(), frc);
                // Line step for the last-line test, taken from the line metrics of the whole text,
                // rounded, less three; a height of 15.6 rounds to 16 and gives 13.
                int vadv = (int) Math.rint(label.font.getLineMetrics(label.text, frc).getHeight()) - 3;
                boolean rightAligned = label.alignment == 2;
                boolean centered = label.alignment == 1;
                int next = label.text.indexOf('\n');
                if (next == -1) {
                    next = label.text.length();
                }

                // step over lines that start with a line break
                while (next <= lbm.getPosition() && lbm.getPosition() < label.text.length()) {
                    TextLayout l = lbm.nextLayout(100.0F, next + 1, false);
                    y += l.getAscent() + l.getLeading() + l.getDescent();
                    next = label.text.indexOf('\n', next + 1);
                    if (next == -1) {
                        next = label.text.length();
                    }
                }

                do {
                    if (lbm.getPosition() >= label.text.length()) {
                        return local;
                    }

                    // Last-line test like drawText's, but it compares against the content height,
                    // while y here starts at the top inset.
                    if (height < y + 2 * vadv) {
                        // last line that fits: crop it and append an ellipsis
                        TextLayout l = new TextLayout("…", map, frc);
                        float ew = l.getAdvance();
                        if (lbm.nextOffset((float) width, next, false) >= label.text.length()) {
                            TextLayout tl = lbm.nextLayout((float) width);
                            if (tl == null) {
                                return local;
                            }

                            float advanceX = centered ? ((float) width - tl.getAdvance()) * 0.5F : (tl.isLeftToRight() && !rightAligned ? 0.0F : (float) width - tl.getAdvance());
                            // Merges this line into the union so far: smaller left and top, larger
                            // right and bottom. Example: [10, 5, 90, 20] merged with [30, 20, 70,
                            // 35] gives [10, 5, 90, 35].
                            if (local != null) {
                                local[0] = Math.min(local[0], x + advanceX);
                                local[1] = Math.min(local[1], y);
                                local[2] = Math.max(local[2], x + advanceX + tl.getAdvance());
                                local[3] = Math.max(local[3], y + tl.getAscent() + tl.getDescent());
                                if (!enabled) {
                                    return local;
                                }
                            }

                            // The first recorded box starts the union.
                            local = new double[]{x + advanceX, y, x + advanceX + tl.getAdvance(), y + tl.getAscent() + tl.getDescent()};
                            return local;
                        }

                        if (ew < width) {
                            TextLayout tl = lbm.nextLayout((float) width - ew, next, false);

                            if (tl != null) {
                                if (lbm.getPosition() < label.text.length()) {
                                    // The cropped text and the ellipsis are measured as one run,
                                    // so the recorded right edge includes the ellipsis.
                                    float totalAdvance = tl.getAdvance() + l.getAdvance();
                                    float advance = centered ? ((float) width - totalAdvance) * 0.5F : (tl.isLeftToRight() && !rightAligned ? 0.0F : (float) width - totalAdvance);
                                    if (local != null) {
                                        local[0] = Math.min(local[0], x + advance);
                                        local[1] = Math.min(local[1], y);
                                        local[2] = Math.max(local[2], x + advance + totalAdvance);
                                        local[3] = Math.max(local[3], y + tl.getAscent() + tl.getDescent());
                                        if (!enabled) {
                                            return local;
                                        }
                                    }

                                    local = new double[]{x + advance, y, x + advance + totalAdvance, y + tl.getAscent() + tl.getDescent()};
                                    if (!enabled) {
                                        return local;
                                    }
                                }

                                float advance = centered ? ((float) width - tl.getAdvance()) * 0.5F : (tl.isLeftToRight() && !rightAligned ? 0.0F : (float) width - tl.getAdvance());
                                if (local != null) {
                                    local[0] = Math.min(local[0], x + advance);
                                    local[1] = Math.min(local[1], y);
                                    local[2] = Math.max(local[2], x + advance + tl.getAdvance());
                                    local[3] = Math.max(local[3], y + tl.getAscent() + tl.getDescent());
                                    if (!enabled) {
                                        return local;
                                    }
                                }

                                local = new double[]{x + advance, y, x + advance + tl.getAdvance(), y + tl.getAscent() + tl.getDescent()};
                                return local;
                            }

                            float advance = centered ? ((float) width - l.getAdvance()) * 0.5F : (l.isLeftToRight() && !rightAligned ? 0.0F : (float) width - l.getAdvance());
                            if (local != null) {
                                local[0] = Math.min(local[0], x + advance);
                                local[1] = Math.min(local[1], y);
                                local[2] = Math.max(local[2], x + advance + l.getAdvance());
                                local[3] = Math.max(local[3], y + l.getAscent() + l.getDescent());
                                if (!enabled) {
                                    return local;
                                }
                            }

                            local = new double[]{x + advance, y, x + advance + l.getAdvance(), y + l.getAscent() + l.getDescent()};
                            return local;
                        }

                        // When the ellipsis is wider than the box, only the ellipsis's own box is
                        // recorded.
                        float advance = centered ? ((float) width - l.getAdvance()) * 0.5F : (l.isLeftToRight() && !rightAligned ? 0.0F : (float) width - l.getAdvance());
                        if (local != null) {
                            local[0] = Math.min(local[0], x + advance);
                            local[1] = Math.min(local[1], y);
                            local[2] = Math.max(local[2], x + advance + l.getAdvance());
                            local[3] = Math.max(local[3], y + l.getAscent() + l.getDescent());
                            if (!enabled) {
                                return local;
                            }
                        }

                        local = new double[]{x + advance, y, x + advance + l.getAdvance(), y + l.getAscent() + l.getDescent()};
                        return local;
                    }

                    // Normal line: measured at the content width, after which the limit moves past
                    // a hard break as in drawText.
                    TextLayout l = lbm.nextLayout((float) width, next, false);
                    if (l == null) {
                        return local;
                    }

                    if (lbm.getPosition() == next) {
                        next = label.text.indexOf('\n', next + 1);
                        if (next == -1) {
                            next = label.text.length();
                        }
                    }

                    float advance = centered ? ((float) width - l.getAdvance()) * 0.5F : (l.isLeftToRight() && !rightAligned ? 0.0F : (float) width - l.getAdvance());
                    // y stays at the line top here and is never moved to the baseline, so the step
                    // to the next line includes the ascent.
                    float dy = l.getAscent() + l.getDescent() + l.getLeading();
                    // Either widens the running union or starts it with this line's box.
                    lineBounds:
                    {
                        if (local != null) {
                            local[0] = Math.min(local[0], x + advance);
                            local[1] = Math.min(local[1], y);
                            local[2] = Math.max(local[2], x + advance + l.getAdvance());
                            local[3] = Math.max(local[3], y + l.getAscent() + l.getDescent());
                            if (!enabled) {
                                break lineBounds;
                            }
                        }

                        local = new double[]{x + advance, y, x + advance + l.getAdvance(), y + l.getAscent() + l.getDescent()};
                    }

                    y += dy;
                } while (!enabled);

                return local;
            }

            return local;
        }

        return local;
    }

    /**
     * Returns the measured text box, passed through the inherited transformBounds when
     * useTransform() is true.
     */
    public Bounds getTextBounds(LabelModel label) {
        if (this.useTransform()) {
            Bounds l = this.measureTextBounds(label);
            return this.transformBounds(label, l);
        } else {
            return this.measureTextBounds(label);
        }
    }

    /**
     * Measures with label.maxWidth as the width and label.baseline as the height, and only when
     * label.measured or Realizer.ENABLED is set. The vertical value passed to Bounds is minY plus
     * the box height, which is maxY, less the baseline. Example: minY 5, maxY 35 and baseline 20
     * give 15 with height 30.
     */
    private Bounds measureTextBounds(LabelModel label) {
        boolean enabled = Realizer.ENABLED;
        double[] lbnds = null;
        double width = label.maxWidth;
        double height = label.baseline;
        if (label.measured || enabled) {
            FontRenderContext rc = LabelModel.fontContext();
            FontRenderContext frc = rc;
            // A nonzero rotation, in degrees, is added to the render context's transform, and the
            // antialiasing and fractional-metrics settings are kept, so the measurements follow
            // the rotated glyphs.
            if (label.rotation != 0.0F) {
                AffineTransform fctx = rc.getTransform();
                fctx.rotate(Math.toRadians(label.rotation));
                frc = new FontRenderContext(fctx, rc.isAntiAliased(), rc.usesFractionalMetrics());
                if (enabled) {
                    frc = rc;
                }
            }

            lbnds = this.computeTextBounds(label, frc, width, height);
        }

        // Nothing was measured, so the result is a zero-size box at the left inset, with the top
        // inset shifted up by the baseline.
        if (lbnds == null) {
            Insets il = label.getInsets();
            if (il == null) {
                il = LabelModel.DEFAULT_INSETS;
            }

            return new Bounds(il.left, il.top - height, 0.0, 0.0);
        } else {
            return new Bounds(lbnds[0], lbnds[1] + (lbnds[3] - lbnds[1]) - height, lbnds[2] - lbnds[0], lbnds[3] - lbnds[1]);
        }
    }

    /**
     * Returns a box that ignores the text, zero-size at (0, -baseline), transformed as in
     * getTextBounds when useTransform() is true.
     */
    public Bounds getTextLayoutBounds(LabelModel label) {
        if (this.useTransform()) {
            Bounds l = this.getRawBounds(label);
            return this.transformBounds(label, l);
        } else {
            return this.getRawBounds(label);
        }
    }

    private Bounds getRawBounds(LabelModel label) {
        return new Bounds(0.0, -label.baseline, 0.0, 0.0);
    }

    /**
     * Sets the label's size according to kind: 0 and 2 break out of the switch and size the label
     * to its unwrapped text, 1 wraps the text to the edge realizer's width, and any other kind
     * changes nothing.
     */
    public void layoutText(LabelModel label, FontRenderContext frc, byte kind) {
        boolean enabled = Realizer.ENABLED;
        switch (kind) {
            case 0:
            case 2:
                break;
            case 1:
                if (label.text.length() > 0) {
                    Insets il = label.getInsets();
                    if (il == null) {
                        il = LabelModel.DEFAULT_INSETS;
                    }

                    // Kind 1 casts the label to EdgeLabelTarget, so a label of another type throws
                    // ClassCastException; without a realizer the size is left unchanged.
                    Realizer realizer = ((EdgeLabelTarget) label).getBounds();
                    if (realizer == null) {
                        return;
                    }

                    double width = realizer.getWidth();
                    // Height is unbounded, so every line is counted and the positive-size check in
                    // practice only tests the width.
                    double height = Double.MAX_VALUE;
                    float y = 0.0F + il.top;
                    width -= il.left + il.right;
                    if (width > 0.0 && height > 0.0) {
                        HashMap<TextAttribute, Object> map = new HashMap<TextAttribute, Object>();
                        map.put(TextAttribute.FONT, label.font);
                        if (label.underline) {
                            map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
                        }

                        LineBreakMeasurer lbm = new LineBreakMeasurer((new AttributedString(label.text, map)).getIterator(), frc);
                        int next = label.text.indexOf('\n');
                        if (next == -1) {
                            next = label.text.length();
                        }

                        // step over lines that start with a line break
                        while (!enabled && next <= lbm.getPosition() && lbm.getPosition() < label.text.length()) {
                            TextLayout tl = lbm.nextLayout(100.0F, next + 1, false);
                            y += tl.getAscent() + tl.getLeading() + tl.getDescent();
                            int next1 = label.text.indexOf('\n', next + 1);
                            next = next1 == -1 ? label.text.length() : next1;
                        }

                        // wrap to the realizer's width and size the label to the wrapped height
                        while (true) {
                            if (lbm.getPosition() >= label.text.length()) {
                                // All text is consumed: the height is the wrapped text height plus
                                // two and the bottom inset, and the width stored is the realizer's
                                // width, with the side insets in, as the other kinds store it.
                                label.setSize(realizer.getWidth(), y + 2.0F + il.bottom);
                                break;
                            }

                            TextLayout l = lbm.nextLayout((float) width, next, false);
                            if (enabled) {
                                break;
                            }

                            if (l == null) {
                                return;
                            }

                            if (lbm.getPosition() == next) {
                                next = label.text.indexOf('\n', next + 1);
                                if (next == -1) {
                                    next = label.text.length();
                                }
                            }

                            // Each wrapped line adds its full height to y, which started at the
                            // top inset.
                            y += l.getAscent() + l.getDescent() + l.getLeading();
                        }

                        if (enabled) {
                            break;
                        }
                    }
                }

                return;
            default:
                return;
        }

        // size the label to the unwrapped text
        HashMap<TextAttribute, Object> map = new HashMap<TextAttribute, Object>();
        map.put(TextAttribute.FONT, label.font);
        if (label.underline) {
            map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        }

        if (label.text.length() > 0) {
            AttributedCharacterIterator text = (new AttributedString(label.text, map)).getIterator();
            // One layout of the whole text, with no wrapping.
            TextLayout l = new TextLayout(text, frc);
            Insets ins = label.getInsets();
            if (ins == null) {
                ins = LabelModel.DEFAULT_INSETS;
            }

            // Example: advance 50 with 2 px insets on each side gives 50 + 2 + 2 + 3 = 57; the
            // height likewise adds 3 and both vertical insets to ascent, descent and leading.
            float width = l.getAdvance() + ins.left + ins.right + 3.0F;
            float height = 3 + ins.top + ins.bottom + l.getAscent() + l.getDescent() + l.getLeading();
            label.setSize(width, height);
        }
    }
}
