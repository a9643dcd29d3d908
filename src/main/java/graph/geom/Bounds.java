/*
 * An oriented box: (x, y) is its anchor, the lower-left corner, from which the box reaches width
 * along its right vector and height along its up vector. The orientation is one state, the unit
 * up vector; the angle is another view of it, 0 for an unturned box whose up vector is (0, -1).
 */
package graph.geom;

public class Bounds {
  private double x;
  private double y;
  private final double width;
  private final double height;
  private double upX = 0;
  private double upY = -1;

  public Bounds(double x, double y, double width, double height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public Bounds(Bounds other) {
    this(other.x, other.y, other.width, other.height);
    this.upX = other.upX;
    this.upY = other.upY;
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

  public double getHeight() {
    return height;
  }

  public void setLocation(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public double getDirectionX() {
    return upX;
  }

  public double getDirectionY() {
    return upY;
  }

  public void setDirection(double dx, double dy) {
    double length = Math.sqrt(dx * dx + dy * dy);
    upX = dx / length;
    upY = dy / length;
  }

  public double getAngle() {
    return Math.atan2(upX, -upY);
  }

  public void setAngle(double radians) {
    upX = Math.sin(radians);
    upY = -Math.cos(radians);
  }

  /**
   * Tells whether the point lies in the box; closed counts its border as inside.
   */
  public boolean contains(double px, double py, boolean closed) {
    double dx = px - x;
    double dy = py - y;
    double along = dx * -upY + dy * upX;
    double up = dx * upX + dy * upY;
    if (closed) {
      return along >= 0 && along <= width && up >= 0 && up <= height;
    }
    return along > 0 && along < width && up > 0 && up < height;
  }
}
