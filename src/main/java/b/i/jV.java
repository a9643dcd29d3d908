/*
 * The listener role of a node realizer configuration: it hears of each realizer the configuration
 * is installed on, before the realizer's shape and labels are invalidated.
 */
package b.i;

public interface jV {
  void onConfigChanged(app.table.GenericNodeRealizer realizer);
}
