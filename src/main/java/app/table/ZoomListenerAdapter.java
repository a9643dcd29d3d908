/*
 * Wraps a ZoomDelegate built over the host's viewport. Each zoom in or out amount goes to that
 * delegate first, and then the host's listener is updated if one is set, so it sees the viewport
 * after the zoom.
 */
package app.table;

class ZoomListenerAdapter implements b.view.ZoomListener {
   private final b.view.ZoomListener delegate;
   private final ZoomHost host;

   public void onZoomOut(double amount) {
      this.delegate.onZoomOut(amount);
      if(this.host.listener != null) {
         this.host.listener.update();
      }

   }

   public void onZoomIn(double amount) {
      this.delegate.onZoomIn(amount);
      if(this.host.listener != null) {
         this.host.listener.update();
      }

   }

   ZoomListenerAdapter(ZoomHost host) {
      this.host = host;
      this.delegate = new ZoomDelegate(this.host.viewport);
   }
}
