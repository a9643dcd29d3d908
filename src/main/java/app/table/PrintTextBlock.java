/*
 * A line of text printed as a band on a page. When printed it lets layoutText lay out the text and
 * choose the band for the page, then draws the text centred in the band, 10 units below its top.
 */
package app.table;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

public abstract class PrintTextBlock implements Printable {
  Rectangle2D bounds = new Rectangle2D.Double();
  String text;
  Font font = new Font("Dialog", Font.PLAIN, 12);
  TextLayout textLayout;
  final PageContext context = new PageContext();

  /**
   * The page being printed.
   */
  static final class PageContext {
    Graphics2D graphics;
    PageFormat pageFormat;
  }

  public void setText(String text) {
    this.text = text;
  }

  abstract void layoutText();

  public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
    if (pageIndex > 0) {
      return NO_SUCH_PAGE;
    }
    context.graphics = (Graphics2D) graphics;
    context.pageFormat = pageFormat;
    layoutText();
    if (text != null && text.length() > 0) {
      float x = (float) (bounds.getX() + (bounds.getWidth() - textLayout.getAdvance()) / 2);
      textLayout.draw(context.graphics, x, (float) (bounds.getY() + 10 + textLayout.getAscent()));
    }
    return PAGE_EXISTS;
  }
}
