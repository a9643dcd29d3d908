/*
 * Drags a label LayoutItem and keeps an attached NodePort's location parameter in step with it.
 * Each move first updates the item through ItemMoveHandler. It then turns the mapped pointer
 * position into a parameter of the NodePort owner's location model and stores it on the NodePort.
 */
package app.table;

final class LabelDragHandler extends ItemMoveHandler {

  private final NodePort port;

  LabelDragHandler(final NodePort port, final LayoutItem labelModelItem, final b.geom.Point source,
          final byte modifiers) {
    super(labelModelItem, source, modifiers);
    this.port = port;
  }

  b.geom.Point computeTarget(final double x, final double y) {
    // Turns the pointer into a location parameter and back into a point through the same model,
    // giving the point the model yields for that parameter.
    return port.getOwner().getLocationModel().getLocation(port, computeLocation(x, y));
  }

  boolean hasPort() {
    return this.port != null;
  }

  public void moveTo(final double x, final double y) {
    super.moveTo(x, y);
    // computeLocation reads port, so this check guards it.
    if (hasPort()) {
      port.setLocationParameter(computeLocation(x, y));
    }
  }

  private LocationParameter computeLocation(final double x, final double y) {
    return port.getOwner().getLocationModel().createParameter(port.getRealizer(),
            new b.geom.Point(mapX(x), mapY(y)));
  }

}
