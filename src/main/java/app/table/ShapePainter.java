/*
 * Paints small marks in a local frame near the origin. paint swaps in Styles.stroke, lets a
 * subclass draw through drawBody, then restores the caller's stroke.
 */
package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;

abstract class ShapePainter implements Actor {
    private final Ellipse2D ellipse = new Ellipse2D.Double(-20.0D, -5.0D, 10.0D, 10.0D);

    public Rectangle getBounds() {
        return null;
    }

    public void paint(Graphics2D g) {
        Stroke stroke = g.getStroke();
        g.setStroke(Styles.stroke);
        this.drawBody(g);
        g.setStroke(stroke);
    }

    void drawBody(Graphics2D g) {
    }

    void drawBar(Graphics2D g) {
        g.drawLine(-15, -8, -15, 8);
    }

    void drawArrow(Graphics2D g) {
        g.drawLine(-10, 0, 2, 8);
        g.drawLine(-10, 0, 2, 0);
        g.drawLine(-10, 0, 2, -8);
    }

    void drawTick(Graphics2D g) {
        g.drawLine(-6, -8, -6, 8);
    }

    void drawEdgeEnd(Graphics2D g) {
        g.drawLine(-10, -8, -10, 8);
    }

    void drawClipped(Graphics2D g) {
        Shape clip = g.getClip();
        // Limits drawing to x from -12 to 0, so the arrow drawn from x=-10 to x=2 loses its last 2
        // units.
        g.clipRect(-12, -10, 12, 20);
        this.drawArrow(g);
        g.setClip(clip);
    }

    /**
     * Fills the ellipse, centred at (-15, 0) with diameter 10, in white, then restores the
     * caller's colour and outlines the ellipse in it.
     */
    void drawFilled(Graphics2D g) {
        Color color = g.getColor();
        g.setColor(Color.WHITE);
        g.fill(this.ellipse);
        g.setColor(color);
        g.draw(this.ellipse);
    }
}
