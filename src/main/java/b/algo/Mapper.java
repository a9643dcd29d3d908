/*
 * The correspondence of nodes and edges between two graphs: each element's counterpart, or null.
 */
package b.algo;

public interface Mapper {
  Object mapNode(Object node);

  void putNode(Object node, Object counterpart);

  Object mapEdge(Object edge);

  void putEdge(Object edge, Object counterpart);
}
