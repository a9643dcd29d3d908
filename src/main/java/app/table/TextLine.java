/*
 * One measured line of label text: its advance, and its ascent and descent (leading included) as
 * laid out in the given font.
 */
package app.table;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;

final class TextLine {
  final String text;
  final double width;
  final double ascent;
  final double descent;

  TextLine(String text, Font font, FontRenderContext frc) {
    TextLayout layout = new TextLayout(text, font, frc);
    this.text = text;
    this.width = layout.getAdvance();
    this.ascent = layout.getAscent();
    this.descent = layout.getDescent() + layout.getLeading();
  }
}
