/*
 * An edge's visual part: the layers of its two end nodes and its edge labels in order. Adding a
 * label sets the label's section, removing it clears it.
 */
package app.table;

import java.util.ArrayList;
import java.util.List;

public class Section {
  final b.base.Edge edge;
  private final Layer sourceLayer;
  private final Layer targetLayer;
  final List labels = new ArrayList();
  private NodeLabelTarget sourceItem;

  Section(b.base.Edge edge, Layer sourceLayer, Layer targetLayer) {
    this.edge = edge;
    this.sourceLayer = sourceLayer;
    this.targetLayer = targetLayer;
  }

  public Layer getSourceLayer() {
    return sourceLayer;
  }

  public Layer getTargetLayer() {
    return targetLayer;
  }

  public int labelCount() {
    return labels.size();
  }

  /**
   * The item placed against the source node: the label added to the section while it was empty,
   * for as long as it stays, so that adding or removing another label moves none; the others are
   * placed against the target node.
   */
  public LayoutItem getSourceItem() {
    return sourceItem;
  }

  public int size() {
    return labelCount();
  }

  /**
   * The first label, created and added first if the section has none.
   */
  public SectionTextElement getLabel() {
    return labels.isEmpty() ? createLabel() : (SectionTextElement) labels.get(0);
  }

  public NodeLabelTarget getLabel(int index) {
    return (NodeLabelTarget) labels.get(index);
  }

  public void addLabel(NodeLabelTarget label) {
    labels.add(label);
    label.section = this;
    if (labels.size() == 1) {
      sourceItem = label;
    }
  }

  public void removeLabel(NodeLabelTarget label) {
    if (labels.remove(label)) {
      label.section = null;
      if (label == sourceItem) {
        sourceItem = null;
      }
    }
  }

  /**
   * Creates a label and adds it to this section.
   */
  public SectionTextElement createLabel() {
    SectionTextElement label = new SectionTextElement();
    addLabel(label);
    return label;
  }
}
