/*
 * Base of the label renderers. Their result boxes are local to the label (the anchor relative to
 * the label's lower-left corner); the hook pair tells whether, and how, such a box is mapped
 * before it is returned. This base maps nothing. hasBoundsAdjustment and adjustBounds are the same
 * pair under the names LabelRenderer uses.
 */
package app.table;

import graph.geom.Bounds;

class BaseRenderer {
  boolean useTransform() {
    return false;
  }

  Bounds transformBounds(LabelModel label, Bounds box) {
    return box;
  }

  boolean hasBoundsAdjustment() {
    return useTransform();
  }

  Bounds adjustBounds(TextElement label, Bounds box) {
    return transformBounds(label, box);
  }
}
