/*
 * Accepts the hit candidates that may be reported: per kind of label, a switch of 1 lets only
 * visible labels of that kind through.
 */
package app.table;

import java.util.function.Predicate;

class HitFilter implements Predicate {
  private final int nodeLabels;
  private final int edgeLabels;

  HitFilter(Container graph, int nodes, int edges, int nodeLabels, int edgeLabels) {
    this.nodeLabels = nodeLabels;
    this.edgeLabels = edgeLabels;
  }

  public boolean test(Object item) {
    int only = item instanceof NodeLabelTarget ? edgeLabels : nodeLabels;
    return only != 1 || ((Element) item).isVisible();
  }
}
