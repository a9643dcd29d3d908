/*
 * An undoable edit of the texts of a node's labels (the labels that the code names edge label
 * targets).
 */
package graph.base;

import app.table.Container;
import app.table.Layer;

public class EdgeLabelEdit extends LabelTextEdit {
  public EdgeLabelEdit(b.base.Node node) {
    Layer layer = ((Container) node.getGraph()).layerOf(node);
    for (int i = 0; i < layer.size(); i++) {
      capture(layer.get(i));
    }
  }
}
