/*
 * A point where a move starts or where a location model puts a port.
 */
package b.geom;

public class Point extends app.geom.Point {
  public Point(double x, double y) {
    super(x, y);
  }
}
