/*
 * A node's visual part: its box and its node labels in order. Adding a label sets the label's
 * layer, removing it clears it. flag, branchFlag and declassified are opaque switches that are
 * always false.
 */
package app.table;

import java.util.ArrayList;
import java.util.List;

public class Layer extends Realizer implements MovablePoint {
  static final boolean flag = false;
  static final boolean branchFlag = false;
  static final boolean declassified = false;

  b.base.Node node;
  final List labels = new ArrayList();

  public Layer() {
    super(0, 0, 30, 30);
  }

  public int size() {
    return labels.size();
  }

  public TextContainer get(int index) {
    return (TextContainer) labels.get(index);
  }

  public void add(EdgeLabelTarget label) {
    labels.add(label);
    label.layer = this;
  }

  public void remove(EdgeLabelTarget label) {
    if (labels.remove(label)) {
      label.layer = null;
    }
  }

  /**
   * The main label, which stands for this layer's node in a hit, or null while it has none.
   */
  public TextContainer getNode() {
    return labels.isEmpty() ? null : get(0);
  }

  /**
   * The main label, created and added first if the layer has none.
   */
  public TextContainer getText() {
    return labels.isEmpty() ? newLabel() : get(0);
  }

  public void setLocation(double px, double py) {
    x = px;
    y = py;
  }

  /**
   * The model that places the ports of this layer.
   */
  public LocationModel getLocationModel() {
    return LocationModel.INSTANCE;
  }

  public boolean hitTest(double px, double py) {
    return px >= x && px <= x + width && py >= y && py <= y + height;
  }

  /**
   * Creates a label and adds it to this layer.
   */
  public TextContainer newLabel() {
    TextContainer label = new TextContainer();
    add(label);
    return label;
  }
}
