/*
 * Lays out one text line as a band across the imageable width of the page, choosing its rectangle
 * by page orientation. The bounds are reset first, so null or empty text leaves a zero-sized frame
 * and no new TextLayout.
 */
package app.table;

import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

public class PrintLabelLayout extends PrintTextBlock {
  void layoutText() {
    bounds.setFrame(0.0, 0.0, 0.0, 0.0);
    if (text == null || "".equals(text)) {
      return;
    }

    textLayout = new TextLayout(text, font,
            context.graphics.getFontRenderContext());
    // Height is the text's bounds plus a fixed 20.
    double height = textLayout.getBounds().getHeight() + 20.0;
    Paper paper = context.pageFormat.getPaper();
    if (context.pageFormat.getOrientation() == PageFormat.PORTRAIT) {
      bounds =
              new Rectangle2D.Double(paper.getImageableX(), paper.getImageableY(),
                      paper.getImageableWidth(), height);
    } else {
      if (context.pageFormat.getOrientation() == PageFormat.LANDSCAPE) {
        // Landscape is measured on the unturned paper: with paper height 792, imageable y 72 and
        // imageable height 648, x is 792 - 72 - 648 = 72, and the band's width is the imageable
        // height.
        double x = paper.getHeight() - paper.getImageableY() - paper.getImageableHeight();
        double y = paper.getImageableX();
        bounds =
                new Rectangle2D.Double(x, y, paper.getImageableHeight(), height);
      } else if (context.pageFormat.getOrientation() == PageFormat.REVERSE_LANDSCAPE) {
        double x = paper.getImageableY();
        // Reverse landscape mirrors this on the other axis: y is the paper width minus imageable x
        // minus imageable width.
        double y = paper.getWidth() - paper.getImageableX() - paper.getImageableWidth();
        bounds = new Rectangle2D.Double(x, y, paper.getImageableHeight(),
                height);
      }
    }
  }

}
