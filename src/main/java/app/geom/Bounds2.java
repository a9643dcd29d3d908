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

  /**
   * Tells whether the two boxes meet; boxes that touch, or an empty box on the other, do.
   */
  public static boolean intersects(Bounds2 a, Bounds2 b) {
    return a.x <= b.x + b.width && b.x <= a.x + a.width && a.y <= b.y + b.height && b.y <= a.y + a.height;
  }

  public Point toPoint() {
    return new Point(x, y);
  }
}
