/*
 * The node of a graph: it knows its graph and its index there.
 */
package b.base;

public class Node implements graph.base.Node, b.graph.Node {
  private final Graph graph;
  private final int index;

  public Node(Graph graph, int index) {
    this.graph = graph;
    this.index = index;
  }

  public Graph getGraph() {
    return graph;
  }

  public int getIndex() {
    return index;
  }
}
