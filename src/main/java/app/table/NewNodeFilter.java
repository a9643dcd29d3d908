/*
 * Accepts an edge only when neither its source nor its target is in the given set of new nodes.
 */
package app.table;

import java.util.HashSet;

class NewNodeFilter extends b.util.DataProviderAdapter {
  private final InterEdgeMarker owner;
  private final HashSet newNodes;

  NewNodeFilter(InterEdgeMarker owner, HashSet newNodes) {
    this.owner = owner;
    this.newNodes=newNodes;
  }
  public boolean getBool(Object key) {
    // Keys must be edges; any other object fails this cast.
    final b.base.Edge edge = (b.base.Edge) key;
    return !this.newNodes.contains(edge.source()) && !this.newNodes.contains(edge.target());
  }
}
