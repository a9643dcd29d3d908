/*
 * A node as the mapping and hit-testing code see it.
 */
package b.graph;

public interface Node {
}
