/*
 * Swing action that, when fired, passes the byte code 0 and the value its Targets resolves from
 * the event to Targets.handle.
 */
package app.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ButtonAction extends AbstractAction {
   private final Targets this$0;

   public void actionPerformed(ActionEvent event) {
      this.this$0.handle((byte)0, this.this$0.resolve(event));
   }

   ButtonAction(Targets targets, String name) {
      super(name);
      this.this$0 = targets;
   }
}
