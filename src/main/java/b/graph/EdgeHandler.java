/*
 * The Edge handed to an app.table.EdgeListener.
 */
package b.graph;

public interface EdgeHandler {
}
