/*
 * Zooms a canvas with the mouse wheel, by 1.25 a notch, and then updates the overview panel that
 * follows the canvas, if there is one.
 */
package app.table;

public class ZoomHost {
  final Canvas viewport;
  final OverviewPanel listener;

  public ZoomHost(Canvas viewport, OverviewPanel listener) {
    this.viewport = viewport;
    this.listener = listener;
    b.view.ZoomListener zoom = new ZoomListenerAdapter(this);
    viewport.addMouseWheelListener(e -> {
      if (e.getWheelRotation() < 0) {
        zoom.onZoomIn(1.25);
      } else {
        zoom.onZoomOut(1.25);
      }
    });
  }
}
