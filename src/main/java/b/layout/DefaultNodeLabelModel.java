/*
 * Places a node label centred on its node's box: the parameter is the label's top-left corner.
 */
package b.layout;

import app.geom.Point;

public class DefaultNodeLabelModel implements NodeLabelModel {
  public Object createParameter(b.geom.Size labelSize, app.geom.Bounds2 nodeBox) {
    return new Point(nodeBox.x + (nodeBox.width - labelSize.getWidth()) / 2,
        nodeBox.y + (nodeBox.height - labelSize.getHeight()) / 2);
  }
}
