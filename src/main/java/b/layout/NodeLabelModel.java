/*
 * Computes the placement parameter of a node label of a given size on the node's box.
 */
package b.layout;

public interface NodeLabelModel {
  Object createParameter(b.geom.Size labelSize, app.geom.Bounds2 nodeBox);
}
