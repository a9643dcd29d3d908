/*
 * Controls the zoom of a canvas and offers an action that halves it.
 */
package app.table;

import javax.swing.Action;

public class ZoomControl {
  final Canvas view;

  public ZoomControl(Canvas view) {
    this.view = view;
  }

  public double getZoom() {
    return view.getZoom();
  }

  public void setZoom(double zoom) {
    view.setZoom(zoom);
    view.refresh();
  }

  public Action createZoomOutAction() {
    return new ZoomHalfAction(this, "Zoom Out");
  }
}
