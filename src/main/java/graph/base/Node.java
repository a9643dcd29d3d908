/*
 * A node of a graph.base.Graph.
 */
package graph.base;

public interface Node {
}
