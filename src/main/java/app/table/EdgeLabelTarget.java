/*
 * The label of a node (the name is kept from the code that uses it): it lives in its node's Layer
 * and keeps the node label model and parameter that placed it.
 */
package app.table;

import app.geom.Point;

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
    placeAt(parameter);
  }

  /**
   * The box of the node that owns this label, or null when the label is in no layer.
   */
  public Realizer getBounds() {
    return layer;
  }

  Point origin() {
    return layer == null ? new Point(0, 0) : new Point(layer.x, layer.y);
  }

  boolean followsOwner() {
    return autoSizePolicy > 0 && autoSizePolicy < 4;
  }
}
