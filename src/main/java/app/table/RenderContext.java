/*
 * Per-thread scratch state of the stateless renderers: a two-slot array, a line, the JLabel that
 * measures and paints HTML text, and the plain parent component SwingUtilities paints it in.
 */
package app.table;

import java.awt.geom.Line2D;

import javax.swing.JLabel;
import javax.swing.JPanel;

final class RenderContext {
  private static final ThreadLocal<RenderContext> CURRENT = ThreadLocal.withInitial(RenderContext::new);

  final double[] scratchDims = new double[2];
  final Line2D.Double scratchLine = new Line2D.Double();
  final JLabel htmlLabel = new JLabel();
  final java.awt.Container host = new JPanel();

  static RenderContext current() {
    return CURRENT.get();
  }
}
