/*
 * The undo history of a graph. It offers an Undo action that is enabled exactly while there is an
 * edit to undo, whichever call changed the history.
 */
package app.table;

import javax.swing.Action;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

public class UndoSupport extends UndoManager {
  private final UndoAction undoAction = new UndoAction(this);

  public Action getUndoAction() {
    return undoAction;
  }

  public synchronized boolean addEdit(UndoableEdit edit) {
    boolean added = super.addEdit(edit);
    updateState(this);
    return added;
  }

  public synchronized void undo() {
    super.undo();
    updateState(this);
  }

  public synchronized void redo() {
    super.redo();
    updateState(this);
  }

  public synchronized void discardAllEdits() {
    super.discardAllEdits();
    updateState(this);
  }

  public synchronized void setLimit(int limit) {
    super.setLimit(limit);
    updateState(this);
  }

  public synchronized void end() {
    super.end();
    updateState(this);
  }

  static void updateState(UndoSupport support) {
    support.undoAction.setEnabled(support.canUndo());
  }
}
