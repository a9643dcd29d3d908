/*
 * A label that belongs to a node.
 */
package b.layout;

public interface NodeLabelLayout {
}
