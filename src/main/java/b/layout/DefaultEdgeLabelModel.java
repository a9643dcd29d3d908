/*
 * Places an edge label centred halfway between the centres of the edge's two end boxes: the
 * parameter is the label's top-left corner.
 */
package b.layout;

import app.geom.Bounds2;
import app.geom.Point;

public class DefaultEdgeLabelModel implements EdgeLabelModel {
  public Object createParameter(b.geom.Size labelSize, Object path, Bounds2 sourceBox, Bounds2 targetBox) {
    double cx = (sourceBox.x + sourceBox.width / 2 + targetBox.x + targetBox.width / 2) / 2;
    double cy = (sourceBox.y + sourceBox.height / 2 + targetBox.y + targetBox.height / 2) / 2;
    return new Point(cx - labelSize.getWidth() / 2, cy - labelSize.getHeight() / 2);
  }
}
