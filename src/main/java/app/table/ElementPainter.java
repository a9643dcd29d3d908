/*
 * Callback that draws a single Element onto the given Graphics2D.
 */
package app.table;

import java.awt.Graphics2D;

public interface ElementPainter {
   void paint(Element element, Graphics2D graphics);
}
