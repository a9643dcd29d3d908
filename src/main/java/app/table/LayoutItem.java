/*
 * An item placed by an offset from one end of its section.
 */
package app.table;

public interface LayoutItem {
  Section getOwnerSection();

  void setOffset(double dx, double dy);
}
