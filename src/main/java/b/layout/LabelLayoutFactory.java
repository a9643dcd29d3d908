/*
 * Adds, removes and creates the node and edge labels of the graph it belongs to.
 */
package b.layout;

public interface LabelLayoutFactory {
  LayoutGraph getOwner();

  void addNodeLabel(b.base.Node node, NodeLabelLayout label);

  void removeNodeLabel(b.base.Node node, NodeLabelLayout label);

  NodeLabelLayout createNodeLabel(b.base.Node node, b.geom.Size labelSize);

  NodeLabelLayout createNodeLabel(b.base.Node node, b.geom.Size labelSize, NodeLabelModel model);

  void addEdgeLabel(b.base.Edge edge, EdgeLabelLayout label);

  void removeEdgeLabel(b.base.Edge edge, EdgeLabelLayout label);

  EdgeLabelLayout createEdgeLabel(b.base.Edge edge, b.geom.Size labelSize);

  EdgeLabelLayout createEdgeLabel(b.base.Edge edge, b.geom.Size labelSize, EdgeLabelModel model, EdgeLabelPreference preference);
}
