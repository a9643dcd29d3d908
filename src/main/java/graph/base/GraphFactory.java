/*
 * Creates graphs, and nodes and edges in them; the closure argument is free for the implementation.
 */
package graph.base;

public interface GraphFactory {
  Graph createModel(Object closure);

  Node createState(Graph graph, Object closure);

  Edge createConnection(Graph graph, Node source, Node target, Object closure);
}
