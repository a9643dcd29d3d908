/*
 * A cursor over items: the current one, while one is present.
 */
package app.cursor;

public interface ItemHandler {
  boolean isPresent();

  Object get();
}
