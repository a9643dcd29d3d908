/*
 * Adapts the Container graph to the b.layout label factory contract, keeping node labels in the
 * Layer of their node and edge labels in the Section of their edge. Every method reaches the
 * Container through getOwner and casts it. The add and remove methods accept only EdgeLabelTarget
 * for node labels and NodeLabelTarget for edge labels, and throw IllegalArgumentException for
 * anything else. The create methods build a label in place, size it and attach a model parameter
 * computed from the current node or edge geometry.
 */
package app.table;

import java.awt.Insets;

class LabelHandler implements b.layout.LabelLayoutFactory {

  private final Container container;

  LabelHandler(Container container) {
    this.container = container;
  }

  public b.layout.LayoutGraph getOwner() {
    return container;
  }

  public void addNodeLabel(b.base.Node node, b.layout.NodeLabelLayout label) {
    if (!(label instanceof EdgeLabelTarget))
      throw new IllegalArgumentException(label + " is not instance of y.view.NodeLabel");
    final EdgeLabelTarget nlt = (EdgeLabelTarget) label;
    // The duplicate check scans the layer the label already belongs to, comparing by identity; a
    // label with no layer skips the scan.
    Layer ll = nlt.getLayer();
    if (ll != null) {
      for (int i = 0, n = ll.size(); i < n; ++i) {
        if (ll.get(i) == label)
          throw new IllegalArgumentException("NodeLabelLayout already added!");
      }
    }
    // The label goes into the given node's layer, which may differ from the layer scanned above.
    ll = ((Container) getOwner()).layerOf(node);
    ll.add(nlt);
  }

  public void removeNodeLabel(b.base.Node node, b.layout.NodeLabelLayout label) {
    if (label instanceof EdgeLabelTarget) {
      // Removal goes through the layer of the given node rather than the label's own layer.
      Layer ll = ((Container) getOwner()).layerOf(node);
      ll.remove((EdgeLabelTarget)label);
      return;
    } else
      throw new IllegalArgumentException(label + " is not instance of y.view.NodeLabel");
  }

  public b.layout.NodeLabelLayout createNodeLabel(b.base.Node node, b.geom.Size labelSize) {
    // Each call gets a fresh DefaultNodeLabelModel.
    return createNodeLabel(node, labelSize, new b.layout.DefaultNodeLabelModel());
  }

  public b.layout.NodeLabelLayout createNodeLabel(b.base.Node node, b.geom.Size labelSize, b.layout.NodeLabelModel model) {
    final Container graph = (Container) getOwner();
    
    // The node's layer creates the label itself; this method does not go through addNodeLabel.
    final EdgeLabelTarget nodeLabel = graph.layerOf(node).newLabel();
    nodeLabel.setPosition((byte) 4);
    nodeLabel.setInsets(new Insets(0, 0, 0, 0));
    nodeLabel.setSize(labelSize.getWidth(), labelSize.getHeight());
    // The parameter is derived from the label size and the node's position at creation time.
    nodeLabel.setModel(model, model.createParameter(labelSize, graph.positionOf(node)));
    return nodeLabel;
  }


  public void addEdgeLabel(b.base.Edge edge, b.layout.EdgeLabelLayout label) {
    if (!(label instanceof NodeLabelTarget))
      throw new IllegalArgumentException(label + " is not instance of y.view.EdgeLabel");
    final NodeLabelTarget elt = (NodeLabelTarget) label;
    // Same identity scan as for node labels, here over the label's current Section.
    Section ll = elt.getSection();
    if (ll != null) {
      for (int i = 0, n = ll.labelCount(); i < n; ++i) {
        if (ll.getLabel(i) == label)
          throw new IllegalArgumentException("EdgeLabelLayout already added!");
      }
    }
    ll = ((Container) getOwner()).sectionOf(edge);
    ll.addLabel(elt);
  }

  public void removeEdgeLabel(b.base.Edge edge, b.layout.EdgeLabelLayout label) {
    if (label instanceof NodeLabelTarget) {
      Section ll = ((Container) getOwner()).sectionOf(edge);
      ll.removeLabel((NodeLabelTarget)label);
      return;
    } else
      throw new IllegalArgumentException(label + " is not instance of y.view.EdgeLabel");
  }

  public b.layout.EdgeLabelLayout createEdgeLabel(b.base.Edge edge, b.geom.Size labelSize) {
    // Passes a null preference, so the preference step below is skipped.
    return createEdgeLabel(edge, labelSize, new b.layout.DefaultEdgeLabelModel(), null);
  }

  public b.layout.EdgeLabelLayout createEdgeLabel(b.base.Edge edge, b.geom.Size labelSize, b.layout.EdgeLabelModel model, b.layout.EdgeLabelPreference param) {
    final Container graph = (Container) getOwner();
    final NodeLabelTarget edgeLabel = graph.sectionOf(edge).createLabel();
    edgeLabel.setPosition((byte) 4);
    edgeLabel.setInsets(new Insets(0, 0, 0, 0));
    edgeLabel.setSize(labelSize.getWidth(), labelSize.getHeight());
    // The parameter is computed from the label size, the edge path and the bounds of both end
    // nodes as they are when this runs.
    final Object lp = model.createParameter(
        labelSize,
        graph.pathOf(edge),
        graph.boundsOf(edge.source()),
        graph.boundsOf(edge.target())
    );
    edgeLabel.setModel(model, lp);
    if (param != null)
      edgeLabel.setPreference(param);
    return edgeLabel;
  }
}
