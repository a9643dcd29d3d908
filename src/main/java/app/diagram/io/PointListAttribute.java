package app.diagram.io;

import app.collections.PointList;
import app.geom.Point;

/**
 * Collects a list of points from <code>point</code> elements.
 */
public class PointListAttribute extends AttributeSource {
  private PointList points;
  private AttributeSource pointHolder = new AttributeSource();

  public PointListAttribute() {
    registerAttribute("point", pointHolder);
  }

  public void reset() {
    super.reset();
    points = new PointList();
  }

  /**
   * Adds a point to the list, while in <code>point</code> element.
   */
  public void addPointFrom(AttributeSource attributes) {
    if (attributes == pointHolder) {
      points.add(new Point(pointHolder.getDouble("x"),
                                     pointHolder.getDouble("y")));
    }
  }

  public PointList getPoints() {
    return points;
  }

  public Object getPointsAsObject() {
    return points;
  }
}
