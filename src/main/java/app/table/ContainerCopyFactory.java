/*
 * Copies nodes, with the position and size of their boxes, and edges into a Container.
 */
package app.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ContainerCopyFactory implements b.util.GraphCopyFactory {
  private final Container target;

  public ContainerCopyFactory(Container target) {
    this.target = target;
  }

  public b.base.Graph getGraph() {
    return target;
  }

  /**
   * Both into and the original's graph must be Containers, or the casts throw ClassCastException;
   * only the box's position and size are copied, not its labels.
   */
  public b.base.Node copyNode(b.base.Graph into, b.base.Node original) {
    Container graph = (Container) into;
    b.base.Node copy = graph.createNode();
    Layer from = ((Container) original.getGraph()).layerOf(original);
    Layer to = graph.layerOf(copy);
    to.setLocation(from.x, from.y);
    to.width = from.width;
    to.height = from.height;
    return copy;
  }

  /**
   * The original edge is not read, so the copy gets a new empty Section between the copied nodes'
   * layers.
   */
  public b.base.Edge copyEdge(b.base.Graph into, b.base.Node sourceCopy, b.base.Node targetCopy, b.base.Edge original) {
    return ((Container) into).createEdge(sourceCopy, targetCopy);
  }

  public void copyContents(b.base.Graph source, b.base.Graph into, Map originalsMap, Map copiesMap) {
    Container from = (Container) source;
    // Iterating a snapshot lets source and into be the same Container: createNode appends to
    // nodes, and each original is still copied exactly once.
    for (Object node : new ArrayList(from.nodes)) {
      b.base.Node copy = copyNode(into, (b.base.Node) node);
      // originalsMap maps each copy to its original and copiesMap the reverse, for nodes and edges
      // alike.
      originalsMap.put(copy, node);
      copiesMap.put(node, copy);
    }
    // Edges are copied after all nodes so that copiesMap already holds the copy of each edge's
    // endpoints.
    for (Object item : new ArrayList(from.edges)) {
      b.base.Edge edge = (b.base.Edge) item;
      b.base.Edge copy = copyEdge(into, (b.base.Node) copiesMap.get(edge.source()), (b.base.Node) copiesMap.get(edge.target()), edge);
      originalsMap.put(copy, edge);
      copiesMap.put(edge, copy);
    }
  }

  public void copyGraph(b.base.Graph source, b.base.Graph into) {
    copyContents(source, into, new HashMap(), new HashMap());
  }
}
