/*
 * The stroke the painters draw with; defaultStroke is the same stroke under the name the label
 * renderer uses.
 */
package app.table;

import java.awt.BasicStroke;
import java.awt.Stroke;

final class Styles {
  static final Stroke stroke = new BasicStroke(1.0f);
  static final Stroke defaultStroke = stroke;
}
