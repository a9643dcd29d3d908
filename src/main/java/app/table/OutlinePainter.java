/*
 * Paints its body as a fill, with a tick drawn over it.
 */
package app.table;

import java.awt.Graphics2D;

class OutlinePainter extends ShapePainter {

    void drawBody(Graphics2D g) {
        this.drawFilled(g);
        this.drawTick(g);
    }
}
