/*
 * The grouping of a graph whose nodes were put into group nodes; the graph keeps it as an
 * attribute. An edge whose two ends lie in different groups must be written as a link.
 */
package app.table.grouping;

import app.table.Container;

import java.util.HashMap;
import java.util.Map;

public class GroupingSupport {
  private static final Object KEY = GroupingSupport.class;

  private final Map groups = new HashMap();

  /**
   * The graph's grouping, or null when no node of it was put into a group.
   */
  public static GroupingSupport forGraph(Container graph) {
    return (GroupingSupport) graph.getAttribute(KEY);
  }

  /**
   * Puts the node into the group node.
   */
  public static void group(Container graph, b.base.Node node, b.base.Node group) {
    GroupingSupport grouping = forGraph(graph);
    if (grouping == null) {
      grouping = new GroupingSupport();
      graph.setAttribute(KEY, grouping);
    }
    grouping.groups.put(node, group);
  }

  /**
   * The group the node lies in, or null.
   */
  public b.base.Node getParent(b.base.Node node) {
    return (b.base.Node) groups.get(node);
  }

  public boolean requiresLink(app.graph.Edge edge) {
    return getParent(getSourceNode(edge)) != getParent(getTargetNode(edge));
  }

  public b.base.Node getSourceNode(app.graph.Edge edge) {
    return ((b.base.Edge) edge).source();
  }

  public b.base.Node getTargetNode(app.graph.Edge edge) {
    return ((b.base.Edge) edge).target();
  }
}
