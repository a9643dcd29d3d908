/*
 * An undoable edit of the texts of an edge's labels (the labels that the code names node label
 * targets).
 */
package graph.base;

import app.table.Container;
import app.table.Section;

public class NodeLabelEdit extends LabelTextEdit {
  public NodeLabelEdit(b.base.Edge edge) {
    Section section = ((Container) edge.getGraph()).sectionOf(edge);
    for (int i = 0; i < section.labelCount(); i++) {
      capture(section.getLabel(i));
    }
  }
}
