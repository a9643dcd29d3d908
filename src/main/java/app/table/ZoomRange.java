/*
 * Immutable zoom step with a factor, an offset and an enabled flag, passing the zoom and null to
 * ZoomStep.
 */
package app.table;

final class ZoomRange extends ZoomStep {
  final double factor;
  final boolean enabled;
  final double offset;
  
  public ZoomRange(double zoom, double factor, double offset, boolean enabled) {
    super(zoom,null);
    this.factor = factor;
    this.offset = offset;
    this.enabled = enabled;
  }
  
}
