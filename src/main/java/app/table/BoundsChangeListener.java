/*
 * Callback that receives a label model together with a rectangle.
 */
package app.table;

import java.awt.geom.Rectangle2D;

public interface BoundsChangeListener {
    void onBoundsChanged(LabelModel m, Rectangle2D rect);
}
