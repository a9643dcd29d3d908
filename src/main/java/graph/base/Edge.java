/*
 * An edge of a graph.base.Graph.
 */
package graph.base;

public interface Edge {
}
