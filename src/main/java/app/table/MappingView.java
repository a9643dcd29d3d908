/*
 * A Mapper over the maps of a GraphMappings: pairs are read from and recorded into them; an element
 * they hold no pair for is asked of the owner's fallback mapper, if it has one.
 */
package app.table;

import b.graph.Edge;
import b.graph.Node;

class MappingView implements b.algo.Mapper {
  private final GraphMappings owner;

  MappingView(GraphMappings owner) {
    this.owner = owner;
  }

  public Object mapNode(Object node) {
    Object counterpart = owner.mapNode((Node) node);
    return counterpart == null && owner.mapper != null ? owner.mapper.mapNode(node) : counterpart;
  }

  public void putNode(Object node, Object counterpart) {
    owner.putNode((Node) node, (Node) counterpart);
  }

  public Object mapEdge(Object edge) {
    Object counterpart = owner.mapEdge((Edge) edge);
    return counterpart == null && owner.mapper != null ? owner.mapper.mapEdge(edge) : counterpart;
  }

  public void putEdge(Object edge, Object counterpart) {
    owner.putEdge((Edge) edge, (Edge) counterpart);
  }
}
