/*
 * A column of a Table.
 */
package app.table.grid;

public class ColumnRef {
  public final int index;

  public ColumnRef(int index) {
    this.index = index;
  }
}
