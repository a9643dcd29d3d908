/*
 * A visible part of the graph that a point can hit.
 */
package app.table;

public interface Element {
  boolean isVisible();

  boolean hitTest(double x, double y);
}
