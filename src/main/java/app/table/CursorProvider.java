/*
 * Interaction that supplies a cursor, hit-tests coordinates and reacts to a dragged Layer.
 */
package app.table;

import java.awt.Cursor;

public interface CursorProvider extends Interaction {

  Cursor getCursor(final InputContext context);

  boolean hitTest(final double x, final double y);

  void onDrag(Canvas canvas, Painter painter, final Layer dragging);
	
}
