/*
 * Computes the placement parameter of an edge label of a given size from the edge's path and the
 * boxes of its two end nodes.
 */
package b.layout;

public interface EdgeLabelModel {
  Object createParameter(b.geom.Size labelSize, Object path, app.geom.Bounds2 sourceBox, app.geom.Bounds2 targetBox);
}
