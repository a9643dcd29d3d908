/*
 * What a hit test found: a node label in the node slot, or another element in the element slot.
 * Built from candidates, it keeps the first of each that the point hits; a test that is not
 * detailed stops at the first hit.
 */
package app.table;

import java.util.Iterator;

public class HitResult {
  private TextContainer node;
  private Element element;

  HitResult() {
  }

  HitResult(Container graph, Iterator items, double x, double y, boolean detailed) {
    while (items.hasNext() && node == null && (detailed || element == null)) {
      Element item = (Element) items.next();
      if (item.hitTest(x, y)) {
        if (item instanceof TextContainer) {
          node = (TextContainer) item;
        } else if (element == null) {
          element = item;
        }
      }
    }
  }

  public boolean isNode() {
    return node != null;
  }

  public TextContainer getNode() {
    return node;
  }

  void setNode(b.graph.Node node) {
    this.node = (TextContainer) node;
  }

  public Element getElement() {
    return element;
  }

  void setElement(Element element) {
    this.element = element;
  }
}
