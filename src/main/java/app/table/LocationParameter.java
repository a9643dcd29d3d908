/*
 * Where a port sits on its node's box, as fractions of the box's width and height from its
 * top-left corner.
 */
package app.table;

public class LocationParameter {
  final double ratioX;
  final double ratioY;

  LocationParameter(double ratioX, double ratioY) {
    this.ratioX = ratioX;
    this.ratioY = ratioY;
  }
}
