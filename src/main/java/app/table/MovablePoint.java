/*
 * Something that can be put at a point.
 */
package app.table;

public interface MovablePoint {
  void setLocation(double x, double y);
}
