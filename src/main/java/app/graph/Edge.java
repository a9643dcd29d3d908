/*
 * An edge as the writers see it: its graph and its index there.
 */
package app.graph;

public interface Edge {
  b.base.Graph getGraph();

  int getIndex();
}
