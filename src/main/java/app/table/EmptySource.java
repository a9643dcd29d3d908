/*
 * A hit source with no candidates.
 */
package app.table;

import java.util.Collections;
import java.util.Iterator;

class EmptySource implements HitSource {
  public Iterator createIterator(Container graph, int mode) {
    return Collections.emptyIterator();
  }
}
