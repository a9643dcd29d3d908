/*
 * A zoom level with the name it is offered under, if any.
 */
package app.table;

class ZoomStep {
  final double zoom;
  final String name;

  ZoomStep(double zoom, String name) {
    this.zoom = zoom;
    this.name = name;
  }
}
