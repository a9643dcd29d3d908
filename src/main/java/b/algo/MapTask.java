/*
 * Gives nodes and edges of a source graph counterparts in a target graph: each one its mapper has
 * no counterpart for gets a new one there, an edge between the counterparts of its ends.
 */
package b.algo;

import java.util.Collection;

public class MapTask {
  private final Mapper mapper;

  public MapTask(Mapper mapper) {
    this.mapper = mapper;
  }

  public void run(b.base.Graph source, Collection edges, Collection nodes, b.base.Graph target) {
    graph.base.Graph into = (graph.base.Graph) target;
    for (Object node : nodes) {
      counterpart(node, into);
    }
    for (Object item : edges) {
      b.base.Edge edge = (b.base.Edge) item;
      if (mapper.mapEdge(edge) == null) {
        mapper.putEdge(edge, into.createEdge(counterpart(edge.source(), into), counterpart(edge.target(), into)));
      }
    }
  }

  private graph.base.Node counterpart(Object node, graph.base.Graph into) {
    graph.base.Node copy = (graph.base.Node) mapper.mapNode(node);
    if (copy == null) {
      copy = into.createNode();
      mapper.putNode(node, copy);
    }
    return copy;
  }
}
