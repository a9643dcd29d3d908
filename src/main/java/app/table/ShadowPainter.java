/*
 * Paints its body as a bar, with a tick drawn over it.
 */
package app.table;

import java.awt.Graphics2D;

class ShadowPainter extends ShapePainter {

    void drawBody(Graphics2D g) {
        this.drawBar(g);
        this.drawTick(g);
    }
}
