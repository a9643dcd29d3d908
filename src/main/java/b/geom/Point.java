/*
 * A point where a move starts or where a location model puts a port.
 */
package b.geom;

public class Point {
  public final double x;
  public final double y;

  public Point(double x, double y) {
    this.x = x;
    this.y = y;
  }
}
