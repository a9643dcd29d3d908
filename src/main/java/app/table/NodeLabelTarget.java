/*
 * The label of an edge (the name is kept from the code that uses it): it lives in its edge's
 * Section and keeps the edge label model, parameter and preference that placed it.
 */
package app.table;

import java.util.Collections;
import java.util.List;

import app.geom.Point;

public abstract class NodeLabelTarget extends TextElement implements b.layout.EdgeLabelLayout, LayoutItem {
  Section section;
  b.layout.EdgeLabelModel labelModel;
  Object modelParameter;
  b.layout.EdgeLabelPreference preference;

  NodeLabelTarget() {
  }

  public Section getSection() {
    return section;
  }

  /**
   * The edge this label belongs to, or null when the label is in no section.
   */
  public b.base.Edge getHolder() {
    return section == null ? null : section.edge;
  }

  public Section getOwnerSection() {
    return section;
  }

  /**
   * The owning edge, under the name the label edits use.
   */
  public b.base.Edge getNode() {
    return getHolder();
  }

  List holder() {
    return section == null ? Collections.emptyList() : section.labels;
  }

  /**
   * The placement candidate at the given point: a free edge label can take its top-left corner
   * anywhere, so it is the point itself.
   */
  public Object lookupPortAt(double x, double y) {
    return new Point(x, y);
  }

  /**
   * Places the label at the given candidate.
   */
  public void addPort(Object candidate) {
    placeAt(candidate);
  }

  public void setModel(b.layout.EdgeLabelModel model, Object parameter) {
    this.labelModel = model;
    this.modelParameter = parameter;
    placeAt(parameter);
  }

  /**
   * The section's source item is placed against its source node's box, the others against the
   * target node's box.
   */
  Point origin() {
    if (section == null) {
      return new Point(0, 0);
    }
    Layer anchor = section.getSourceItem() == this ? section.getSourceLayer() : section.getTargetLayer();
    return new Point(anchor.x, anchor.y);
  }

  public void setPreference(b.layout.EdgeLabelPreference preference) {
    this.preference = preference;
  }
}
