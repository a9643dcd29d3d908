/*
 * Hears changes of a graph.
 */
package b.util;

public interface GraphEventListener {
}
