/*
 * The node label that a Layer creates. It may hold content, such as the grid cell it is placed in;
 * its kind is its layer, and a locked container is never narrowed by a hit test.
 */
package app.table;

public class TextContainer extends EdgeLabelTarget implements b.graph.Node {
  boolean locked;
  private Object content;

  public boolean isLocked() {
    return locked;
  }

  public Object getKind() {
    return getLayer();
  }

  public int getElementIndex() {
    return getIndex();
  }

  public Object getContent() {
    return content;
  }

  public void setContent(Object content) {
    this.content = content;
  }
}
