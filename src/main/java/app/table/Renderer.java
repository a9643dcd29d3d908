/*
 * The renderer role of a label configuration: it paints a label into the given box.
 */
package app.table;

import java.awt.Graphics2D;

public interface Renderer {
  void paintText(TextElement label, Graphics2D g, double x, double y, double width, double height);
}
