/*
 * A zoom control that also offers an action that doubles the zoom.
 */
package app.table;

import javax.swing.Action;

public class ZoomController extends ZoomControl {
  public ZoomController(Canvas view) {
    super(view);
  }

  public void zoomTo(double zoom) {
    setZoom(zoom);
  }

  public Action createZoomInAction() {
    return new ZoomInAction(this, "Zoom In");
  }
}
