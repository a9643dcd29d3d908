/*
 * The label of a node (the name is kept from the code that uses it): it lives in its node's Layer
 * and keeps the node label model and parameter that placed it.
 */
package app.table;

import java.util.Collections;
import java.util.List;

import app.geom.Point;

public abstract class EdgeLabelTarget extends TextElement implements b.layout.NodeLabelLayout {
  Layer layer;
  b.layout.NodeLabelModel labelModel;
  Object modelParameter;
  private double borderDistance = 4.0;

  EdgeLabelTarget() {
  }

  public Layer getLayer() {
    return layer;
  }

  /**
   * The node this label belongs to, or null when the label is in no layer.
   */
  public b.base.Node getOwner() {
    return layer == null ? null : layer.node;
  }

  /**
   * The owning node, under the name the label edits use.
   */
  public b.base.Node getEdge() {
    return getOwner();
  }

  List holder() {
    return layer == null ? Collections.emptyList() : layer.labels;
  }

  /**
   * The corner of the owner's box that the label's offset is measured from, or null.
   */
  public Bounds getLayoutBounds() {
    return layer == null ? null : new Bounds(layer.x, layer.y);
  }

  public double getBorderDistance() {
    return borderDistance;
  }

  public void setBorderDistance(double distance) {
    this.borderDistance = distance;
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
