/*
 * Drives animations of one canvas: values moving between two numbers and boxes sweeping between two
 * poses. Each step moves all of them to the given fraction of their way; a value that changes
 * repaints the canvas.
 */
package app.table;

import java.util.ArrayList;
import java.util.List;

import graph.geom.Bounds;

public class Timeline {
  private final Canvas view;
  private final List values = new ArrayList();
  private final List paths = new ArrayList();

  public Timeline(Canvas view) {
    this.view = view;
  }

  DoubleInterpolator animate(double from, double to) {
    DoubleInterpolator value = new DoubleInterpolator(this, from, to);
    values.add(value);
    return value;
  }

  SweepPath sweep(Bounds start, Bounds end) {
    SweepPath path = new SweepPath(start, end);
    paths.add(path);
    return path;
  }

  /**
   * Moves every animation to the fraction of its way, from 0 at its start to 1 at its end.
   */
  public void step(double fraction) {
    for (Object value : values) {
      DoubleInterpolator interpolator = (DoubleInterpolator) value;
      interpolator.advance(fraction * interpolator.delta);
    }
    for (Object path : paths) {
      ((SweepPath) path).interpolate(1 - fraction, fraction);
    }
  }

  void update() {
    view.refresh();
  }
}
