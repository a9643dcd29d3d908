/*
 * A cursor over nodes.
 */
package app.cursor;

public interface NodeHandler {
  boolean isPresent();

  Object getKey();

  void next();
}
