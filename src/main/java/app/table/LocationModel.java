/*
 * Turns a point into a port location parameter relative to a box, and such a parameter back into a
 * point on the port's box.
 */
package app.table;

public final class LocationModel {
  static final LocationModel INSTANCE = new LocationModel();

  private LocationModel() {
  }

  public LocationParameter createParameter(Realizer box, b.geom.Point point) {
    return new LocationParameter((point.x - box.x) / box.width, (point.y - box.y) / box.height);
  }

  public b.geom.Point getLocation(NodePort port, LocationParameter parameter) {
    Realizer box = port.getRealizer();
    return new b.geom.Point(box.x + parameter.ratioX * box.width, box.y + parameter.ratioY * box.height);
  }
}
