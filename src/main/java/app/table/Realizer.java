/*
 * The box that shows a node. ENABLED is an opaque switch that is always false.
 */
package app.table;

public class Realizer extends app.geom.Bounds2 {
  static final boolean ENABLED = false;

  public Realizer(double x, double y, double width, double height) {
    super(x, y, width, height);
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getWidth() {
    return width;
  }
}
