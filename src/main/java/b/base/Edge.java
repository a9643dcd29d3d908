/*
 * The edge of a graph: it knows its graph, its index there, and its source and target nodes.
 */
package b.base;

public class Edge implements graph.base.Edge, b.graph.Edge, app.graph.Edge {
  private final Graph graph;
  private final int index;
  private final Node source;
  private final Node target;

  public Edge(Graph graph, int index, Node source, Node target) {
    this.graph = graph;
    this.index = index;
    this.source = source;
    this.target = target;
  }

  public Graph getGraph() {
    return graph;
  }

  public int getIndex() {
    return index;
  }

  public Node source() {
    return source;
  }

  public Node target() {
    return target;
  }
}
