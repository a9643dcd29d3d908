/*
 * Reports an edge as accepted only when its stored value is the InterEdgeMarker.MARKED object
 * itself.
 */
package app.table;

class MarkedEdgeFilter extends b.util.DataProviderAdapter {
  private final InterEdgeSupport owner;
  private final b.base.EdgeMap markedEdges;

  MarkedEdgeFilter(InterEdgeSupport owner, b.base.EdgeMap markedEdges) {
    this.owner = owner;
    this.markedEdges=markedEdges;
  }
  public boolean getBool(Object key) {
    // Identity comparison: unmarked edges, null and any other value give false.
    return (this.markedEdges.get(key) == InterEdgeMarker.MARKED);
  }
}
