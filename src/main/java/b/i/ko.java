/*
 * The renderer role of a label configuration: it paints a label into the given box.
 */
package b.i;

import java.awt.Graphics2D;

public interface ko {
  void paintText(app.table.TextElement label, Graphics2D g, double x, double y, double width, double height);
}
