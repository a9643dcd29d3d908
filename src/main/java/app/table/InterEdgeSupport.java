/*
 * Keeps the marks of inter-edges and answers whether an edge is one.
 */
package app.table;

public class InterEdgeSupport {
  final b.base.EdgeMap marks = new b.base.EdgeMap();
  private final MarkedEdgeFilter markedEdges = new MarkedEdgeFilter(this, marks);

  /**
   * Answers getBool(edge): whether the edge is marked as an inter-edge.
   */
  public b.util.DataProviderAdapter getMarkedEdges() {
    return markedEdges;
  }
}
