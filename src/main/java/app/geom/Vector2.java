/*
 * A direction in graph coordinates.
 */
package app.geom;

public class Vector2 {
  public final double x;
  public final double y;

  public Vector2(double x, double y) {
    this.x = x;
    this.y = y;
  }
}
