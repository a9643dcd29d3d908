/*
 * Gives each node the id it is written under, "n" and its index, after the ids of the groups it
 * lies in, and keeps the links that are to be written after the nodes.
 */
package app.diagram.io;

import app.table.Container;
import app.table.grouping.GroupingSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdRegistry {
  private final Map ids = new HashMap();
  private final List pendingLinks = new ArrayList();

  public String getId(Container graph, b.base.Node node, GroupingSupport grouping) {
    String id = (String) ids.get(node);
    if (id == null) {
      b.base.Node group = grouping == null ? null : grouping.getParent(node);
      id = (group == null ? "" : getId(graph, group, grouping) + "::") + "n" + node.getIndex();
      ids.put(node, id);
    }
    return id;
  }

  public List getPendingLinks() {
    return pendingLinks;
  }
}
