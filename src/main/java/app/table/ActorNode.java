/*
 * Shows a Mover on its canvas: a small circle at the mover's anchor and a line along its direction.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

import app.geom.Point;

final class ActorNode implements Actor {
  private final Mover mover;

  ActorNode(Mover mover) {
    this.mover = mover;
  }

  public Rectangle getBounds() {
    Point anchor = mover.getPosition();
    return new Rectangle((int) anchor.x - 10, (int) anchor.y - 10, 21, 21);
  }

  public void paint(Graphics2D g) {
    Point anchor = mover.getPosition();
    g.draw(new Ellipse2D.Double(anchor.x - 4, anchor.y - 4, 8, 8));
    g.draw(new Line2D.Double(anchor.x, anchor.y, anchor.x + 10 * Mover.getDirX(mover), anchor.y + 10 * Mover.getDirY(mover)));
  }
}
