/*
 * Swing action that doubles the controller's current zoom on each trigger through zoomTo, so a
 * zoom of 1 becomes 2 and then 4.
 */
package app.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ZoomInAction extends AbstractAction {
   private final ZoomController this$1;

   public void actionPerformed(ActionEvent event) {
      this.this$1.zoomTo(this.this$1.getZoom() * 2);
   }

   ZoomInAction(ZoomController controller, String name) {
      super(name);
      this.this$1 = controller;
   }
}
