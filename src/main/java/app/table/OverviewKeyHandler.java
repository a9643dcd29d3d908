/*
 * Lets the keyboard drive an OverviewPanel's view: keypad plus and minus zoom, and the arrow keys
 * pan. Every key is ignored unless the panel's client property Overview.AllowKeyboardNavigation is
 * Boolean.TRUE; a missing property or any other value counts as off. keyTyped and keyReleased do
 * nothing.
 */
package app.table;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.geom.Point2D;

class OverviewKeyHandler implements KeyListener {
  private final OverviewPanel owner;
  
  OverviewKeyHandler(OverviewPanel owner) {
    this.owner = owner;
  }

  public void keyTyped(KeyEvent e) {
    // empty
  }

  public void keyReleased(KeyEvent e) {
    // empty
  }

  public void keyPressed(KeyEvent e) {
    if(!Boolean.TRUE.equals(this.owner.getClientProperty("Overview.AllowKeyboardNavigation"))) {
      return;
    }
    final Point2D p;

    switch(e.getKeyCode()) {
      case KeyEvent.VK_SUBTRACT:
      {
        // Dividing by 1.25 undoes one zoom-in step exactly, e.g. 1.0 becomes 0.8; updateView
        // follows the zoom change.
        this.owner.view.setZoom(this.owner.view.getZoom() / 1.25d);
        this.owner.view.updateView();
      }
      return;

      case KeyEvent.VK_UP:
      {
        // Pans by half the visible height divided by the zoom: with height 400 and zoom 2 the
        // center moves up by 100.
        p = this.owner.view.getCenter();
        this.owner.moveViewTo(
          p.getX(),p.getY()-0.5d*this.owner.view.getVisibleSize().getHeight()/this.owner.view.getZoom(),
          0.5d
        );
      }
      return;

      case KeyEvent.VK_RIGHT:
      {
        // Same half-view step as the up case, along x using the visible width.
        p = this.owner.view.getCenter();
        this.owner.moveViewTo(
          p.getX() + 0.5d*this.owner.view.getVisibleSize().getWidth()/this.owner.view.getZoom(),p.getY(),
          0.5d
        );
      }
      return;

      case KeyEvent.VK_DOWN:
      {
        p = this.owner.view.getCenter();
        this.owner.moveViewTo(
          p.getX(),p.getY() + 0.5d*this.owner.view.getVisibleSize().getHeight()/this.owner.view.getZoom(),
          0.5d
        );
      }
      return;

      case KeyEvent.VK_LEFT:
      {
        p = this.owner.view.getCenter();
        this.owner.moveViewTo(
          p.getX()-0.5d*this.owner.view.getVisibleSize().getWidth()/this.owner.view.getZoom(),p.getY(),
          0.5d
        );
      }
      return;

      case KeyEvent.VK_ADD:
      {
        // Multiplying by 1.25 reverses one zoom-out step, e.g. 0.8 back to 1.0.
        this.owner.view.setZoom(this.owner.view.getZoom() * 1.25d);
        this.owner.view.updateView();
      }
      return;

      default:
      return;
    }
  }
}
