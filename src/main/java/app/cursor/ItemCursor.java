/*
 * A cursor over a snapshot of a list, for items, nodes or edges alike.
 */
package app.cursor;

import java.util.ArrayList;
import java.util.List;

public class ItemCursor implements ItemHandler, NodeHandler, EdgeHandler {
  private final List items;
  private int index;

  public ItemCursor(List items) {
    this.items = new ArrayList(items);
  }

  public boolean isPresent() {
    return index < items.size();
  }

  public Object get() {
    return items.get(index);
  }

  public Object getKey() {
    return get();
  }

  public void next() {
    index++;
  }
}
