/*
 * A row of a Table.
 */
package app.table.grid;

public class RowRef {
  public final int index;

  public RowRef(int index) {
    this.index = index;
  }
}
