/*
 * Zooms a canvas by the amount of each gesture: in multiplies its zoom by it, out divides by it.
 */
package app.table;

class ZoomDelegate implements b.view.ZoomListener {
  private final Canvas viewport;

  ZoomDelegate(Canvas viewport) {
    this.viewport = viewport;
  }

  public void onZoomIn(double amount) {
    viewport.setZoom(viewport.getZoom() * amount);
    viewport.refresh();
  }

  public void onZoomOut(double amount) {
    viewport.setZoom(viewport.getZoom() / amount);
    viewport.refresh();
  }
}
