/*
 * Callback receiving a graph with either an edge handler or a node handler.
 */
package app.table;

import b.graph.EdgeHandler;
import b.graph.NodeHandler;

public interface EdgeListener {
    void onEdge(Container graph, EdgeHandler handler);

    void onNode(Container graph, NodeHandler handler);
}
