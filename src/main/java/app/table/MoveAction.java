/*
 * Moves something along with the pointer from the point the move started at. Modifier bit 1 keeps
 * the move horizontal (y stays at the start), bit 2 keeps it vertical (x stays at the start).
 */
package app.table;

public abstract class MoveAction {
  private final b.geom.Point source;
  private final byte modifiers;

  protected MoveAction(b.geom.Point source, byte modifiers) {
    this.source = source;
    this.modifiers = modifiers;
  }

  public abstract void moveTo(double x, double y);

  double mapX(double x) {
    return (modifiers & 2) != 0 ? source.x : x;
  }

  double mapY(double y) {
    return (modifiers & 1) != 0 ? source.y : y;
  }
}
