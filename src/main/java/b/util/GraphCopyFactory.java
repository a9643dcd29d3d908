/*
 * Copies nodes and edges, or a whole graph, into a graph.
 */
package b.util;

import java.util.Map;

public interface GraphCopyFactory {
  b.base.Edge copyEdge(b.base.Graph target, b.base.Node sourceCopy, b.base.Node targetCopy, b.base.Edge original);

  b.base.Node copyNode(b.base.Graph target, b.base.Node original);

  /**
   * The graph copies go into.
   */
  b.base.Graph getGraph();

  /**
   * Copies every node and edge of source into target, recording copy to original in originalsMap
   * and original to copy in copiesMap.
   */
  void copyContents(b.base.Graph source, b.base.Graph target, Map originalsMap, Map copiesMap);

  void copyGraph(b.base.Graph source, b.base.Graph target);
}
