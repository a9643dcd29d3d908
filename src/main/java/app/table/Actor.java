/*
 * Something a canvas paints above its graph, in graph coordinates; its bounds may be unknown.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface Actor {
  Rectangle getBounds();

  void paint(Graphics2D g);
}
