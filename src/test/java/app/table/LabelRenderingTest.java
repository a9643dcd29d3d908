/*
 * Checks how labels are measured and painted. It covers content size from text lines, icon and
 * insets; alignment and underline in painting, with the Graphics state restored; and the bounds of
 * text, icon and label. It also covers wrapping and the ellipsis under the autosize policies, and
 * the band of the printed page header for each orientation. Expected sizes are rebuilt from
 * TextLayout measurements in the label's own font. Images are compared through the painted
 * helper's column range and its count of row bands.
 */
package app.table;

import static org.junit.Assert.*;

import graph.geom.Bounds;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import org.junit.Test;

public class LabelRenderingTest {
  private final Container graph = new Container();
  private final Layer layer = graph.layerOf(graph.createNode());

  /**
   * Line height, used as the step between wrapped lines.
   */
  private static double height(TextLayout line) {
    return line.getAscent() + line.getDescent() + line.getLeading();
  }

  /**
   * Measures in the label's font with the font render context that labels use, so the advances
   * match the label's own.
   */
  private static TextLayout line(TextContainer label, String text) {
    return new TextLayout(text, label.font, LabelModel.fontContext());
  }

  /** The painted columns [min, max] and the number of separate bands of painted rows. */
  private static int[] painted(BufferedImage image) {
    // A band starts at each painted row after an unpainted one; if nothing is painted, min stays
    // Integer.MAX_VALUE and max stays -1.
    int min = Integer.MAX_VALUE, max = -1, bands = 0;
    boolean previous = false;
    for (int y = 0; y < image.getHeight(); y++) {
      boolean row = false;
      for (int x = 0; x < image.getWidth(); x++) {
        if (image.getRGB(x, y) != 0) {
          row = true;
          min = Math.min(min, x);
          max = Math.max(max, x);
        }
      }
      bands += row && !previous ? 1 : 0;
      previous = row;
    }
    return new int[] {min, max, bands};
  }

  /**
   * Compares full ARGB values, so a pixel counts only if its alpha matches as well.
   */
  private static boolean containsColor(BufferedImage image, Color color) {
    for (int y = 0; y < image.getHeight(); y++) {
      for (int x = 0; x < image.getWidth(); x++) {
        if (image.getRGB(x, y) == color.getRGB()) {
          return true;
        }
      }
    }
    return false;
  }

  @Test
  public void measuresLinesIconAndPadding() {
    TextContainer label = layer.newLabel();
    label.setIcon(new ImageIcon(new BufferedImage(10, 8, BufferedImage.TYPE_INT_ARGB)));
    label.setInsets(new Insets(1, 2, 3, 4));
    label.setText("ab\ncd");
    TextLayout ab = line(label, "ab");
    TextLayout cd = line(label, "cd");
    assertEquals(2, ((ArrayList) label.lines).size());
    double textHeight = height(ab) + height(cd);
    double textWidth = Math.max(ab.getAdvance(), cd.getAdvance());
    // Icon and text are stacked: the width is the wider of icon 10 and text, plus insets 2 + 4 =
    // 6; the height is text plus icon 8, plus an extra 4, plus insets 1 + 3.
    assertEquals(Math.max(10, textWidth) + 6, label.getContentWidth(), 1e-4);
    assertEquals(textHeight + 8 + 4 + 4, label.getContentHeight(), 1e-4);

    // Position 16 puts icon and text side by side, so the widths add, with the extra 4, and the
    // height becomes the taller of text and icon plus the insets.
    label.setHorizontalTextPosition((byte) 16);
    assertEquals(textWidth + 10 + 4 + 6, label.getContentWidth(), 1e-4);
    assertEquals(Math.max(textHeight, 8) + 4, label.getContentHeight(), 1e-4);

    label.setIcon(null);
    label.setText("ab");
    // A single line is kept as one TextLine rather than a list, and a trailing newline adds no
    // empty line.
    assertTrue(label.lines instanceof TextLine);
    label.setText("a\n");
    assertEquals("a", ((TextLine) label.lines).text);

    // HTML text keeps no lines, and its width is the shared HTML renderer's width plus the
    // horizontal insets 6.
    label.setText("<html><b>x</b></html>");
    assertNull(label.lines);
    assertEquals(RenderContext.current().htmlLabel.getWidth() + 6, label.getContentWidth(), 1e-9);

    label.setSize(50, 20);
    // Policy 4 keeps the size set by hand.
    label.setAutoSizePolicy((byte) 4);
    assertEquals(50, label.getContentWidth(), 0);
    assertEquals(20, label.getContentHeight(), 0);
  }

  @Test
  public void paintsAlignedUnderlinedTextAndRestoresGraphics() {
    TextContainer label = layer.newLabel();
    label.setText("ab");
    label.setTextColor(Color.red);
    label.setSize(100, 30);
    int[][] spans = new int[3][];
    // Each alignment paints on a fresh image, and the color, font and stroke set beforehand must
    // be handed back as the same objects.
    for (byte alignment = 0; alignment < 3; alignment++) {
      label.setAlignment(alignment);
      BufferedImage image = new BufferedImage(100, 30, BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = image.createGraphics();
      Color color = Color.blue;
      Font font = new Font("Serif", Font.BOLD, 20);
      Stroke stroke = new BasicStroke(3);
      g.setColor(color);
      g.setFont(font);
      g.setStroke(stroke);
      label.paint(g);
      assertSame(color, g.getColor());
      assertSame(font, g.getFont());
      assertSame(stroke, g.getStroke());
      spans[alignment] = painted(image);
      assertTrue(containsColor(image, Color.red));
    }
    double width = line(label, "ab").getAdvance();
    // Left alignment starts at the left edge, center starts about (100 − advance) / 2, and right
    // reaches column 97 or beyond.
    assertTrue(spans[0][0] <= 1);
    assertEquals((100 - width) / 2, spans[1][0], 1.5);
    assertTrue(spans[2][1] >= 97);

    // With underline on, the painted columns span 0 to 99, the label's full width.
    label.setUnderlined(true);
    BufferedImage image = new BufferedImage(100, 30, BufferedImage.TYPE_INT_ARGB);
    label.paint(image.createGraphics());
    assertEquals(0, painted(image)[0]);
    assertEquals(99, painted(image)[1]);
  }

  @Test
  public void boundsOfTextIconAndLabel() {
    TextContainer label = layer.newLabel();
    label.setInsets(new Insets(1, 2, 3, 4));
    label.setText("ab");
    label.setAlignment((byte) 0);
    Bounds text = LabelRenderer.INSTANCE.getTextBounds(label);
    // With left alignment the text box starts at the left inset 2, and its y is -3, the bottom
    // inset negated.
    assertEquals(2, text.getX(), 1e-9);
    assertEquals(-3, text.getY(), 1e-9);
    assertEquals(line(label, "ab").getAdvance(), text.getWidth(), 1e-4);
    // Without an icon, the icon bounds have zero width.
    assertEquals(0, LabelRenderer.INSTANCE.getIconBounds(label).getWidth(), 0);

    label.setIcon(new ImageIcon(new BufferedImage(10, 8, BufferedImage.TYPE_INT_ARGB)));
    label.setHorizontalTextPosition((byte) 16);
    Bounds icon = LabelRenderer.INSTANCE.getIconBounds(label);
    assertEquals(2, icon.getX(), 1e-9);
    // The icon's y is the top inset 1 plus its height 8 minus the content height.
    assertEquals(1 + 8 - label.getContentHeight(), icon.getY(), 1e-9);
    assertEquals(10, icon.getWidth(), 0);

    layer.x = 40;
    Rectangle2D rect = new Rectangle2D.Double(0, 0, -1, -1);
    // A rectangle with negative size is replaced by the label box at layer x 40, while a real
    // rectangle is grown to cover the box and keeps x at 0.
    LabelRenderer.INSTANCE.onBoundsChanged(label, rect);
    assertEquals(new Rectangle2D.Double(40, 0, label.getContentWidth(), label.getContentHeight()), rect);
    rect.setRect(0, 0, 10, 10);
    LabelRenderer.INSTANCE.onBoundsChanged(label, rect);
    assertEquals(40 + label.getContentWidth(), rect.getMaxX(), 1e-9);
    assertEquals(0, rect.getX(), 0);

    // Containment follows that box, which starts at x 40.
    assertTrue(LabelRenderer.INSTANCE.containsPoint(label, 41, 1));
    assertFalse(LabelRenderer.INSTANCE.containsPoint(label, 39, 1));
  }

  @Test
  public void wrapsTextAtTheOwnerWidthAndEndsWithEllipsis() {
    TextContainer label = layer.newLabel();
    label.setAlignment((byte) 0);
    label.setInsets(new Insets(2, 10, 2, 10));
    label.setText("aaaa bbbb\ncc");
    // The node is as wide as "aaaa " plus 2 plus the insets 10 + 10, so policy 1 takes the node's
    // width and wraps into three lines; the height is three steps plus insets 4 plus 2.
    layer.width = line(label, "aaaa ").getAdvance() + 2 + 20;
    label.setAutoSizePolicy((byte) 1);
    TextLayout a = line(label, "a");
    double step = height(a);
    assertEquals(layer.width, label.getContentWidth(), 0);
    assertEquals(3 * step + 2 + 4, label.getContentHeight(), 1e-4);

    // Painting the sized label must equal drawing it into a 100-tall area, so no line is cut, and
    // three bands mean three lines.
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    label.paint(image.createGraphics());
    BufferedImage tall = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    TextPainter.INSTANCE.drawText(label, tall.createGraphics(), 0, 0, layer.width, 100);
    assertArrayEquals(painted(tall), painted(image));
    assertEquals(3, painted(image)[2]);

    // The text bounds start at the left inset and span two steps plus the last line's ascent and
    // descent, without its leading.
    Bounds bounds = TextPainter.INSTANCE.getTextBounds(label);
    assertEquals(10, bounds.getX(), 0);
    assertEquals(2 * step + a.getAscent() + a.getDescent(), bounds.getHeight(), 1e-4);
    // After turning by 90 the text bounds keep their height within 1, and the layout bounds sit at
    // y equal to minus the content height, with zero width.
    label.setRotationAngle(90);
    assertEquals(bounds.getHeight(), TextPainter.INSTANCE.getTextBounds(label).getHeight(), 1);
    Bounds layout = TextPainter.INSTANCE.getTextLayoutBounds(label);
    assertEquals(-label.getContentHeight(), layout.getY(), 0);
    assertEquals(0, layout.getWidth(), 0);

    label.setInsets(null);
    label.setText("xxxxxxxx yyyy");
    double ellipsis = line(label, "…").getAdvance();
    // The width fits xxxxxxxx plus an ellipsis with 2 to spare, so yyyy is cut into a single line
    // that ends in the ellipsis and reaches more than 3 columns past the uncut text.
    double width = line(label, "xxxxxxxx").getAdvance() + ellipsis + 2;
    BufferedImage cropped = new BufferedImage(100, 20, BufferedImage.TYPE_INT_ARGB);
    TextPainter.INSTANCE.drawText(label, cropped.createGraphics(), 0, 0, width, 20);
    label.setText("xxxxxxxx");
    BufferedImage whole = new BufferedImage(100, 20, BufferedImage.TYPE_INT_ARGB);
    TextPainter.INSTANCE.drawText(label, whole.createGraphics(), 0, 0, width, 20);
    assertEquals(1, painted(cropped)[2]);
    assertTrue(painted(cropped)[1] > painted(whole)[1] + 3);

    // Right-aligned text ends at the right edge; when not even the ellipsis fits, the result
    // equals drawing the text … on its own.
    label.setAlignment((byte) 2);
    BufferedImage right = new BufferedImage(100, 20, BufferedImage.TYPE_INT_ARGB);
    TextPainter.INSTANCE.drawText(label, right.createGraphics(), 0, 0, 100, 20);
    assertTrue(painted(right)[0] > 30 && painted(right)[1] >= 97);
    BufferedImage narrow = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
    TextPainter.INSTANCE.drawText(label, narrow.createGraphics(), 0, 0, ellipsis - 1, 20);
    label.setText("…");
    BufferedImage alone = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
    TextPainter.INSTANCE.drawText(label, alone.createGraphics(), 0, 0, ellipsis - 1, 20);
    assertEquals(1, painted(narrow)[2]);
    assertArrayEquals(alone.getRGB(0, 0, 20, 20, null, 0, 20), narrow.getRGB(0, 0, 20, 20, null, 0, 20));
  }

  @Test
  public void sizesToUnwrappedTextOrLeavesTheSize() {
    TextContainer label = layer.newLabel();
    label.setInsets(new Insets(2, 2, 2, 2));
    label.setText("ab");
    // Policy 2 sizes to the unwrapped text plus 7 in each direction, 4 of it the insets, while
    // policy 3 keeps a size set by hand.
    label.setAutoSizePolicy((byte) 2);
    TextLayout ab = new TextLayout("ab", label.font, LabelModel.fontContext());
    assertEquals(ab.getAdvance() + 7, label.getContentWidth(), 1e-4);
    assertEquals(ab.getAscent() + ab.getDescent() + ab.getLeading() + 7, label.getContentHeight(), 1e-4);
    label.setSize(5, 6);
    label.setAutoSizePolicy((byte) 3);
    assertEquals(5, label.getContentWidth(), 0);
  }

  @Test
  public void printsHeaderBandByOrientation() {
    PrintLabelLayout header = new PrintLabelLayout();
    Paper paper = new Paper();
    // The paper is 612 by 792 with its imageable area at 50, 60; in portrait the band starts
    // there, is 468 wide and as tall as the text bounds plus 20, and paints one band inside the
    // area.
    paper.setSize(612, 792);
    paper.setImageableArea(50, 60, 468, 648);
    PageFormat format = new PageFormat();
    format.setPaper(paper);
    BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = page.createGraphics();
    g.setColor(Color.black);

    header.setText("Header");
    assertEquals(Printable.PAGE_EXISTS, header.print(g, format, 0));
    double height = header.textLayout.getBounds().getHeight() + 20;
    assertEquals(new Rectangle2D.Double(50, 60, 468, height), header.bounds);
    int[] drawn = painted(page);
    assertTrue(drawn[0] > 50 && drawn[1] < 518 && drawn[2] == 1);

    // PageFormat swaps the axes: in landscape the imageable x is 792 − (60 + 648) = 84 and y is
    // 50, and in reverse landscape x is 60 and y is 612 − (50 + 468) = 94, with the width 648 in
    // both.
    format.setOrientation(PageFormat.LANDSCAPE);
    header.print(g, format, 0);
    assertEquals(new Rectangle2D.Double(84, 50, 648, height), header.bounds);
    format.setOrientation(PageFormat.REVERSE_LANDSCAPE);
    header.print(g, format, 0);
    assertEquals(new Rectangle2D.Double(60, 94, 648, height), header.bounds);

    // Empty text leaves an empty band, and page index 1 reports no page.
    header.setText("");
    header.print(g, format, 0);
    assertEquals(new Rectangle2D.Double(), header.bounds);
    assertEquals(Printable.NO_SUCH_PAGE, header.print(g, format, 1));
  }
}
