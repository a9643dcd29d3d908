/*
 * The content of a container placed in a row: the row it belongs to.
 */
package app.table.grid;

import app.table.TextContainer;

public class RowCell {
  private final RowRef row;

  RowCell(RowRef row) {
    this.row = row;
  }

  public static Object keyOf(TextContainer container) {
    return ((RowCell) container.getContent()).row;
  }
}
