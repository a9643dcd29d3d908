/*
 * A graph that creates its own nodes and edges and keeps attributes under keys.
 */
package graph.base;

public interface Graph {
  Node createNode();

  Edge createEdge(Node source, Node target);

  Object getAttribute(Object key);

  void setAttribute(Object key, Object value);

  void removeAttribute(Object key);
}
