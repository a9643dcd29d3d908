/*
 * Draws the vertical bar at x=-15, then the arrow clipped at x=0.
 */
package app.table;

import java.awt.Graphics2D;

class ShapeDecorator extends ShapePainter {
    void drawBody(Graphics2D g) {
        this.drawBar(g);
        this.drawClipped(g);
    }
}
