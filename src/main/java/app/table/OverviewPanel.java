/*
 * A panel that steers a view canvas; with its client property Overview.AllowKeyboardNavigation
 * set, the keyboard zooms and pans the view.
 */
package app.table;

import javax.swing.JComponent;

public class OverviewPanel extends JComponent {
  final Canvas view;

  public OverviewPanel(Canvas view) {
    this.view = view;
    setFocusable(true);
    addKeyListener(new OverviewKeyHandler(this));
  }

  /**
   * Centres the view on the point; the move is made at once, whatever time is allowed for it.
   */
  void moveViewTo(double x, double y, double seconds) {
    view.moveTo(x, y);
    view.updateView();
  }

  /**
   * Repaints the panel after its view changed.
   */
  public void update() {
    repaint();
  }
}
