/*
 * Hears zoom gestures; the amount is the factor to zoom in or out by.
 */
package b.view;

public interface ZoomListener {
  void onZoomIn(double amount);

  void onZoomOut(double amount);
}
