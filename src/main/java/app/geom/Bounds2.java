/*
 * An axis-parallel box: (x, y) is its top-left corner.
 */
package app.geom;

public class Bounds2 {
  public double x;
  public double y;
  public double width;
  public double height;

  public Bounds2(double x, double y, double width, double height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
