/*
 * The undo history of a graph. It offers an Undo action that is enabled while there is an edit to
 * undo.
 */
package app.table;

import javax.swing.Action;
import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.UndoManager;

public class UndoSupport extends UndoManager {
  private final UndoAction undoAction = new UndoAction(this);

  public Action getUndoAction() {
    return undoAction;
  }

  public void undoableEditHappened(UndoableEditEvent e) {
    super.undoableEditHappened(e);
    updateState(this);
  }

  static void updateState(UndoSupport support) {
    support.undoAction.setEnabled(support.canUndo());
  }
}
