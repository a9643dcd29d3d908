/*
 * The graph: its nodes and edges in creation order, each knowing its index, a Layer per node (the
 * node's box and labels), a Section per edge (the edge's labels) and a map of graph attributes. It
 * owns the LabelHandler that adds, removes and creates its labels.
 */
package app.table;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Container implements b.layout.LayoutGraph, graph.base.Graph {
  final List nodes = new ArrayList();
  final List edges = new ArrayList();
  private final List layers = new ArrayList();
  private final List sections = new ArrayList();
  private final Map attributes = new HashMap();
  private final LabelHandler labelHandler = new LabelHandler(this);
  private URL baseUrl;

  public b.base.Node createNode() {
    return createNode(new Layer());
  }

  /**
   * Adds a node shown by the given layer.
   */
  public b.base.Node createNode(Layer layer) {
    b.base.Node node = new b.base.Node(this, nodes.size());
    nodes.add(node);
    layers.add(layer);
    layer.node = node;
    return node;
  }

  public b.base.Edge createEdge(graph.base.Node source, graph.base.Node target) {
    b.base.Node s = (b.base.Node) source;
    b.base.Node t = (b.base.Node) target;
    b.base.Edge edge = new b.base.Edge(this, edges.size(), s, t);
    edges.add(edge);
    sections.add(new Section(edge, layerOf(s), layerOf(t)));
    return edge;
  }

  public Layer layerOf(b.base.Node node) {
    return (Layer) layers.get(node.getIndex());
  }

  public Section sectionOf(b.base.Edge edge) {
    return (Section) sections.get(edge.getIndex());
  }

  public Layer positionOf(b.base.Node node) {
    return layerOf(node);
  }

  public Layer boundsOf(b.base.Node node) {
    return layerOf(node);
  }

  public Section pathOf(b.base.Edge edge) {
    return sectionOf(edge);
  }

  public b.layout.LabelLayoutFactory getLabelFactory() {
    return labelHandler;
  }

  /**
   * The address of the document the graph was read from, against which relative addresses in it
   * are resolved; null when there is none.
   */
  public URL getBaseUrl() {
    return baseUrl;
  }

  public void setBaseUrl(URL baseUrl) {
    this.baseUrl = baseUrl;
  }

  public Object getAttribute(Object key) {
    return attributes.get(key);
  }

  public void setAttribute(Object key, Object value) {
    attributes.put(key, value);
  }

  public void removeAttribute(Object key) {
    attributes.remove(key);
  }
}
