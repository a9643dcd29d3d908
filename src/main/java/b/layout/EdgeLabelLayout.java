/*
 * A label that belongs to an edge.
 */
package b.layout;

public interface EdgeLabelLayout {
}
