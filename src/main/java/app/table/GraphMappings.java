/*
 * Records paired nodes and edges between a source graph and a target graph, storing each pair both
 * forward and inverse so either side can be looked up. putNode and putEdge write both
 * directions together, and clear empties all four maps at once, which keeps them in step. mapAll
 * runs a MapTask with a MappingView built over this object, so the task reads these maps.
 */
package app.table;

import b.algo.MapTask;
import b.algo.Mapper;
import b.algo.MappingUtil;
import b.graph.Edge;
import b.graph.Node;
import java.util.Collection;

final class GraphMappings {
    final Container graph;
    final Mapper mapper;
    final Container target;
    private final IdentityMap edges;
    private final IdentityMap nodes;
    private final IdentityMap edgeInverse;
    private final IdentityMap nodeInverse;

    GraphMappings(Container source, Mapper mapper, Container target) {
        this.graph = source;
        this.mapper = mapper;
        this.target = target;
        this.edges = new IdentityMap();
        this.nodes = new IdentityMap();
        this.edgeInverse = new IdentityMap();
        this.nodeInverse = new IdentityMap();
    }

    /**
     * Inverse lookup, from a target-side node back to its source node; mapNode goes the other way.
     */
    Node originalNode(Node node) {
        return (Node)this.nodeInverse.get(node);
    }

    Node mapNode(Node node) {
        return (Node)this.nodes.get(node);
    }

    Edge originalEdge(Edge edge) {
        return (Edge)this.edgeInverse.get(edge);
    }

    Edge mapEdge(Edge edge) {
        return (Edge)this.edges.get(edge);
    }

    void mapAll(Collection edges, Collection nodes) {
        (new MapTask(this.createMapper())).run(this.graph, MappingUtil.sourceOf(edges), MappingUtil.targetOf(nodes), this.target);
    }

    void clear() {
        this.edges.clear();
        this.nodes.clear();
        this.edgeInverse.clear();
        this.nodeInverse.clear();
    }

    void putNode(Node graphNode, Node target) {
        this.nodes.put(graphNode, target);
        this.nodeInverse.put(target, graphNode);
    }

    void putEdge(Edge graphEdge, Edge target) {
        this.edges.put(graphEdge, target);
        this.edgeInverse.put(target, graphEdge);
    }

    /**
     * Each call returns a new view, but all views share this object's maps.
     */
    Mapper createMapper() {
        return new MappingView(this);
    }
}
