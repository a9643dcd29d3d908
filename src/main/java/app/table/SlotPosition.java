/*
 * Immutable pair of a double offset and an int slot; getIndex returns the slot.
 */
package app.table;

final class SlotPosition {
  private final double offset;
  private final int slot;
  
  SlotPosition(final double offset, final int slot) {
    this.slot = slot;
    this.offset = offset;
  }
  
  public double getOffset() {
    return this.offset;
  }
  
  public int getIndex() {
    return this.slot;
  }
}
