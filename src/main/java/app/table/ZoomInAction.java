/*
 * Swing action that doubles the controller's current zoom on each trigger through zoomTo, so a
 * zoom of 1 becomes 2 and then 4.
 */
package app.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ZoomInAction extends AbstractAction {
   private final ZoomController controller;

   public void actionPerformed(ActionEvent event) {
      this.controller.zoomTo(this.controller.getZoom() * 2);
   }

   ZoomInAction(ZoomController controller, String name) {
      super(name);
      this.controller = controller;
   }
}
