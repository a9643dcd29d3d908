/*
 * The graph: its nodes and edges in creation order, each knowing its index, a Layer per node (the
 * node's box and labels), a Section per edge (the edge's labels) and a map of graph attributes. It
 * owns the LabelHandler that adds, removes and creates its labels, a selection of labels, nodes and
 * edges, and the undo history that its edits are recorded in, grouped between beginUpdate and
 * endUpdate.
 */
package app.table;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.undo.UndoableEdit;
import javax.swing.undo.UndoableEditSupport;

import app.cursor.EdgeHandler;
import app.cursor.ItemCursor;
import app.cursor.ItemHandler;
import app.cursor.NodeHandler;

public class Container implements b.layout.LayoutGraph, graph.base.Graph {
  final List nodes = new ArrayList();
  final List edges = new ArrayList();
  private final List layers = new ArrayList();
  private final List sections = new ArrayList();
  private final Map attributes = new HashMap();
  private final LabelHandler labelHandler = new LabelHandler(this);
  private URL baseUrl;
  private final Set selection = new LinkedHashSet();
  private final UndoableEditSupport edits = new UndoableEditSupport(this);
  private final UndoSupport undoSupport = new UndoSupport();

  public Container() {
    edits.addUndoableEditListener(undoSupport);
  }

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

  public Section findSection(Object edge) {
    return sectionOf((b.base.Edge) edge);
  }

  /**
   * Every node label, then every edge label.
   */
  List labels() {
    List labels = new ArrayList();
    for (Object layer : layers) {
      labels.addAll(((Layer) layer).labels);
    }
    for (Object section : sections) {
      labels.addAll(((Section) section).labels);
    }
    return labels;
  }

  /**
   * Tells whether the graph has no node.
   */
  public boolean isEmpty() {
    return nodes.isEmpty();
  }

  /**
   * Selects or deselects a label, a node or an edge.
   */
  public void setSelected(Object item, boolean selected) {
    if (selected) {
      selection.add(item);
    } else {
      selection.remove(item);
    }
  }

  private List selected(Class type) {
    List items = new ArrayList();
    for (Object item : selection) {
      if (type.isInstance(item)) {
        items.add(item);
      }
    }
    return items;
  }

  public ItemHandler getItems() {
    return new ItemCursor(selected(TextElement.class));
  }

  public NodeHandler getNodeHandler() {
    return new ItemCursor(selected(b.base.Node.class));
  }

  public EdgeHandler getEdges() {
    return new ItemCursor(selected(b.base.Edge.class));
  }

  /**
   * A cursor over all nodes.
   */
  public NodeHandler getNodeCursor() {
    return new ItemCursor(nodes);
  }

  public UndoSupport getUndoSupport() {
    return undoSupport;
  }

  public void beginUpdate() {
    edits.beginUpdate();
  }

  public void endUpdate() {
    edits.endUpdate();
  }

  /**
   * Records an edit in the undo history.
   */
  public void execute(UndoableEdit edit) {
    edits.postEdit(edit);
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
