/*
 * The label as the canvas, the editors and the configurations see it. updateLayout sizes it: a
 * label whose size follows its owner's box goes through TextPainter with its auto-size policy as
 * the kind, any other through LabelRenderer. paint draws it at its place the same two ways.
 */
package app.table;

import java.awt.Graphics2D;

import app.geom.Bounds2;
import app.geom.Point;

public abstract class TextElement extends LabelModel {

  /**
   * Whether the label's size follows its owner's box (auto-size policies 1 to 3); only a node
   * label has such a box.
   */
  boolean followsOwner() {
    return false;
  }

  void updateLayout() {
    if (followsOwner()) {
      TextPainter.INSTANCE.layoutText(this, fontContext(), autoSizePolicy);
    } else {
      LabelRenderer.INSTANCE.measureLabel(this, fontContext());
    }
    measured = true;
    autoWrap = true;
  }

  public void paint(Graphics2D g) {
    Bounds2 box = getBounds2();
    if (followsOwner()) {
      TextPainter.INSTANCE.drawText(this, g, box.x, box.y, box.width, box.height);
    } else {
      LabelRenderer.INSTANCE.paintText(this, g, box.x, box.y, box.width, box.height);
    }
  }

  /**
   * Moves the label to a model parameter that gives its top-left corner.
   */
  void placeAt(Object parameter) {
    if (parameter instanceof Point) {
      Point corner = (Point) parameter;
      Point origin = origin();
      setOffset(corner.x - origin.x, corner.y - origin.y);
    }
  }
}
