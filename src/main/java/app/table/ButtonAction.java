/*
 * Swing action that, when fired, passes the byte code 0 and the value its Targets resolves from
 * the event to Targets.handle.
 */
package app.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ButtonAction extends AbstractAction {
   private final Targets targets;

   public void actionPerformed(ActionEvent event) {
      this.targets.handle((byte)0, this.targets.resolve(event));
   }

   ButtonAction(Targets targets, String name) {
      super(name);
      this.targets = targets;
   }
}
