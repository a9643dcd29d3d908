/*
 * The selected columns and rows of a Table; both sets can be changed in place.
 */
package app.table.grid;

import java.util.Collection;
import java.util.LinkedHashSet;

public class Selection {
  private final Collection columns = new LinkedHashSet();
  private final Collection rows = new LinkedHashSet();

  public Collection getColumns() {
    return columns;
  }

  public Collection getRows() {
    return rows;
  }
}
