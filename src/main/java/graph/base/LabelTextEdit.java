/*
 * Keeps the texts a set of labels had when it was made; undo puts them back, redo puts the later
 * texts back again.
 */
package graph.base;

import app.table.LabelModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

abstract class LabelTextEdit extends AbstractUndoableEdit {
  private final List labels = new ArrayList();
  private final List texts = new ArrayList();

  void capture(LabelModel label) {
    labels.add(label);
    texts.add(label.getText());
  }

  public UndoableEdit toAction() {
    return this;
  }

  public void undo() {
    super.undo();
    swap();
  }

  public void redo() {
    super.redo();
    swap();
  }

  private void swap() {
    for (int i = 0; i < labels.size(); i++) {
      LabelModel label = (LabelModel) labels.get(i);
      String now = label.getText();
      label.setText((String) texts.get(i));
      texts.set(i, now);
    }
  }
}
