/*
 * A width and a height.
 */
package b.geom;

/**
 * Holds a fixed width and height, which the default label models halve to centre a label on its
 * box.
 */
public class Size {
  private final double width;
  private final double height;

  public Size(double width, double height) {
    this.width = width;
    this.height = height;
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }
}
