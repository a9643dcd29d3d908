/*
 * Finds what lies at a point.
 */
package app.table;

public interface HitTestable {
  HitResult hitTest(double x, double y, int mode, boolean detailed);
}
