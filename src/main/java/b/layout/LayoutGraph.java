/*
 * A graph whose labels a LabelLayoutFactory creates and places.
 */
package b.layout;

public interface LayoutGraph extends b.base.Graph {
}
