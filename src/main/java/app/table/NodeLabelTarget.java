/*
 * The label of an edge (the name is kept from the code that uses it): it lives in its edge's
 * Section and keeps the edge label model, parameter and preference that placed it.
 */
package app.table;

import app.geom.Point;

public abstract class NodeLabelTarget extends TextElement implements b.layout.EdgeLabelLayout {
  Section section;
  b.layout.EdgeLabelModel labelModel;
  Object modelParameter;
  b.layout.EdgeLabelPreference preference;

  NodeLabelTarget() {
  }

  public Section getSection() {
    return section;
  }

  public void setModel(b.layout.EdgeLabelModel model, Object parameter) {
    this.labelModel = model;
    this.modelParameter = parameter;
    placeAt(parameter);
  }

  /**
   * The first label of a section is placed against its source node's box, the others against the
   * target node's box.
   */
  Point origin() {
    if (section == null) {
      return new Point(0, 0);
    }
    Layer anchor = section.labels.indexOf(this) == 0 ? section.getSourceLayer() : section.getTargetLayer();
    return new Point(anchor.x, anchor.y);
  }

  public void setPreference(b.layout.EdgeLabelPreference preference) {
    this.preference = preference;
  }
}
