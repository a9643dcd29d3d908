/*
 * The label of a node (the name is kept from the code that uses it): it lives in its node's Layer
 * and keeps the node label model and parameter that placed it.
 */
package app.table;

public abstract class EdgeLabelTarget extends TextElement implements b.layout.NodeLabelLayout {
  Layer layer;
  b.layout.NodeLabelModel labelModel;
  Object modelParameter;

  EdgeLabelTarget() {
  }

  public Layer getLayer() {
    return layer;
  }

  public void setModel(b.layout.NodeLabelModel model, Object parameter) {
    this.labelModel = model;
    this.modelParameter = parameter;
  }
}
