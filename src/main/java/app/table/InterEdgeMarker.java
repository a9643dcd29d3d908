/*
 * Records the copies made through a copy factory, and marks as inter-edges the edges whose two
 * ends were there before those copies, in the marks of an InterEdgeSupport.
 */
package app.table;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class InterEdgeMarker {
  static final Object MARKED = new Object();

  private final InterEdgeSupport support;
  final Map nodeOriginals = new HashMap();
  final Map nodeCopies = new HashMap();
  final Map edgeOriginals = new HashMap();
  final b.base.EdgeList newEdges = new b.base.EdgeList();

  public InterEdgeMarker(InterEdgeSupport support) {
    this.support = support;
  }

  /**
   * A copy factory that copies through the delegate and records each copy here.
   */
  public b.util.GraphCopyFactory recordCopies(b.util.GraphCopyFactory delegate) {
    return new ForwardingGraphFactory(delegate, newEdges, nodeOriginals, nodeCopies, edgeOriginals);
  }

  /**
   * Marks those of the edges that join two nodes that are no recorded copies.
   */
  public void markEdges(Collection edges) {
    NewNodeFilter earlier = new NewNodeFilter(this, new HashSet(nodeOriginals.keySet()));
    for (Object edge : edges) {
      if (earlier.getBool(edge)) {
        support.marks.put(edge, MARKED);
      }
    }
  }
}
