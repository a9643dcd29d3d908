/*
 * Applies an edited text to a label.
 */
package app.table;

public interface Model {
  void setText(LabelModel label, String text);
}
