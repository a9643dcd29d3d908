/*
 * The content of a container placed in a column: the column it belongs to.
 */
package app.table.grid;

import app.table.TextContainer;

public class ColumnCell {
  private final ColumnRef column;

  ColumnCell(ColumnRef column) {
    this.column = column;
  }

  public static Object keyOf(TextContainer container) {
    return ((ColumnCell) container.getContent()).column;
  }
}
