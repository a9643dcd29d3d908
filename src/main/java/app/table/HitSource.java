/*
 * Gives the candidates of a hit test in the order they are tried.
 */
package app.table;

import java.util.Iterator;

public interface HitSource {
  Iterator createIterator(Container graph, int mode);
}
