/*
 * The correspondence of the nodes and edges of a source graph with those of a target graph, kept
 * both ways. Elements without a pair are asked of a fallback mapper, if one is given; the identity
 * mapper serves where elements stand for themselves.
 */
package app.table;

import java.util.Collection;

public class GraphMapping {
  private final GraphMappings mappings;
  private final IdentityMapper identity = new IdentityMapper(this);

  public GraphMapping(Container source, b.algo.Mapper fallback, Container target) {
    this.mappings = new GraphMappings(source, fallback, target);
  }

  /**
   * A mapper that reads and records the pairs of this mapping.
   */
  public b.algo.Mapper getMapper() {
    return mappings.createMapper();
  }

  /**
   * The source node of a target node, or null.
   */
  public Object originalNode(Object node) {
    return mappings.originalNode((b.graph.Node) node);
  }

  /**
   * The source edge of a target edge, or null.
   */
  public Object originalEdge(Object edge) {
    return mappings.originalEdge((b.graph.Edge) edge);
  }

  /**
   * Gives the nodes and edges of the source graph that have no counterpart yet one in the target.
   */
  public void mapAll(Collection edges, Collection nodes) {
    mappings.mapAll(edges, nodes);
  }

  public void clear() {
    mappings.clear();
  }

  public b.util.DataProviderAdapter getIdentityMapper() {
    return identity;
  }
}
