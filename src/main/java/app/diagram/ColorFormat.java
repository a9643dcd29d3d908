/*
 * Writes a colour as #rrggbb, with the alpha appended as #rrggbbaa when it is not opaque.
 */
package app.diagram;

import java.awt.Color;

public class ColorFormat {
  public static String format(Color color) {
    String rgb = String.format("#%06x", color.getRGB() & 0xffffff);
    return color.getAlpha() == 255 ? rgb : rgb + String.format("%02x", color.getAlpha());
  }
}
