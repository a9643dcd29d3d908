/*
 * A cursor over edges.
 */
package app.cursor;

public interface EdgeHandler {
  boolean isPresent();

  Object getKey();
}
