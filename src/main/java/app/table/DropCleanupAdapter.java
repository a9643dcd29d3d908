/*
 * When a drag ends, clears the canvas's dragged realizer, but only if it is still the identical
 * one this adapter was made for, so state from a later drag is left alone.
 */
package app.table;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

class DropCleanupAdapter extends DragSourceAdapter {
    private final Canvas canvas;
    private final Realizer bounds;

    DropCleanupAdapter(Canvas canvas, Realizer bounds) {
        this.canvas = canvas;
        this.bounds = bounds;
    }

    public void dragDropEnd(DragSourceDropEvent dsde) {
        if (Canvas.getDragged(this.canvas) == this.bounds) {
            Canvas.setDragged(this.canvas, null);
        }
    }
}
