/*
 * Marks a layer whose labels are elements of their own, found by their index in the layer.
 */
package app.table;

public interface ElementFinder {
  /**
   * The layer's label at the index, or null when there is none.
   */
  static Element find(Layer layer, int index) {
    return index >= 0 && index < layer.size() ? layer.get(index) : null;
  }
}
