/*
 * A node layer laid out as a grid: its labels are text containers placed in its columns and rows,
 * and each is an element of its own.
 */
package app.table.grid;

import app.table.ElementFinder;
import app.table.Layer;
import app.table.TextContainer;

public class Table extends Layer implements ElementFinder {
  private final Selection selection = new Selection();

  public Selection getSelection() {
    return selection;
  }

  /**
   * A new container, not yet added to the table.
   */
  public TextContainer createContainer() {
    return new TextContainer();
  }

  public void addContainer(TextContainer container) {
    add(container);
  }

  /**
   * Binds the container to the column.
   */
  public void placeContainer(TextContainer container, ColumnRef column, boolean span, double offset) {
    container.setContent(new ColumnCell(column));
  }

  /**
   * Binds the container to the row.
   */
  public void placeContainer(TextContainer container, RowRef row, boolean span, double offset) {
    container.setContent(new RowCell(row));
  }
}
