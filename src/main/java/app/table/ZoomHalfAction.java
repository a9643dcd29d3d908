/*
 * Swing action that halves the owner's current zoom on each use, e.g. 1.0 becomes 0.5.
 */
package app.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ZoomHalfAction extends AbstractAction {
  private final ZoomControl owner;

  ZoomHalfAction(ZoomControl owner, String name) {
    super(name);
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.setZoom( owner.getZoom() / 2);
  }
}
