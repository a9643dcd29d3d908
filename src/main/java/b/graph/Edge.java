/*
 * An edge as the mapping code sees it.
 */
package b.graph;

public interface Edge {
}
