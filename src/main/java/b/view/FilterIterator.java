/*
 * Iterates over the elements of another iterator that the filter accepts.
 */
package b.view;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Predicate;

/**
 * Lazily filters another iterator: hasNext pulls source elements until one passes the filter,
 * keeps it in next and sets ready, so repeated hasNext calls consume nothing further until next
 * hands the element out.
 */
public class FilterIterator implements Iterator {
  private final Iterator source;
  private final Predicate filter;
  private Object next;
  private boolean ready;

  public FilterIterator(Iterator source, Predicate filter) {
    this.source = source;
    this.filter = filter;
  }

  public boolean hasNext() {
    while (!ready && source.hasNext()) {
      next = source.next();
      ready = filter.test(next);
    }
    return ready;
  }

  public Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    // Clearing ready makes the following hasNext fetch a fresh element instead of returning this
    // one again.
    ready = false;
    return next;
  }
}
