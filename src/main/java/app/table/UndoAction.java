/*
 * A Swing action named Undo that starts disabled; firing it undoes on its UndoSupport and then
 * calls UndoSupport.updateState, so that call sees the state after the undo.
 */
package app.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class UndoAction extends AbstractAction {

  private final UndoSupport owner;
  
  UndoAction(final UndoSupport owner) {
    super("Undo");
    this.owner = owner;
    setEnabled(false);
  }

  public void actionPerformed(final ActionEvent e) {
    owner.undo();
    UndoSupport.updateState(owner);
  }
}
