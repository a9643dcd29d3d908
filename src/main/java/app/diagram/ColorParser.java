/*
 * Reads a colour written by ColorFormat; any other text gives null.
 */
package app.diagram;

import java.awt.Color;

public class ColorParser {
  public static Color parseColor(String text) {
    if (!text.startsWith("#") || (text.length() != 7 && text.length() != 9)) {
      return null;
    }
    try {
      int rgb = Integer.parseInt(text.substring(1, 7), 16);
      int alpha = text.length() == 9 ? Integer.parseInt(text.substring(7), 16) : 255;
      return new Color((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff, alpha);
    } catch (NumberFormatException e) {
      return null;
    }
  }
}
