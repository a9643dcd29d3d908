/*
 * Moves a MovablePoint as a MoveAction, passing the coordinates through mapX and mapY before
 * setting the point's location, so the point never receives x and y directly. The start point and
 * modifiers go only to the MoveAction superclass.
 */
package app.table;

/**
 * An action that sets the location of a {@link MovablePoint}.
 */
public final class PointSetter extends MoveAction {
  /**
   * The point moved by this action.
   */ 
  private MovablePoint target;
  
  /**
   * Creates an action.
   * @param target the point moved by this action
   * @param source the point where the action was started
   * @param modifiers the modifier flags of this action
   */
  public PointSetter( final MovablePoint target, final b.geom.Point source, final byte modifiers ) {
    super( source, modifiers );
    this.target = target;
  }
  
  /**
   * Returns the point this action moves.
   */
  public MovablePoint getTarget() {
    return target;
  }
  
  /**
   * Moves the point to the location mapped from the given coordinates.
   */
  public void moveTo( final double x, final double y ) {
    target.setLocation( mapX(x), mapY(y) );
  }
}
