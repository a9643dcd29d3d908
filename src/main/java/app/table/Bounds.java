/*
 * The top-left corner of the box a label is placed against. flag is an opaque switch that is
 * always false.
 */
package app.table;

public class Bounds {
  static final boolean flag = false;

  private final double x;
  private final double y;

  public Bounds(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }
}
