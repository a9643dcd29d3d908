/*
 * Creates graphs as Container instances and creates nodes and edges through the graph's own
 * factory methods, ignoring every closure argument.
 */
package app.table;

import graph.base.Edge;
import graph.base.Graph;
import graph.base.GraphFactory;
import graph.base.Node;

public class DefaultModelFactory implements GraphFactory {
    public Graph createModel(Object closure) {
        return new Container();
    }

    public Node createState(Graph net, Object closure) {
        return net.createNode();
    }

    public Edge createConnection(Graph net, Node source, Node target, Object closure) {
        return net.createEdge(source, target);
    }
}
