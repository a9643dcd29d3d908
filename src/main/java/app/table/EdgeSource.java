/*
 * The hit sources of a canvas: the primary one tries every node label and then every edge label;
 * the secondary, coarser one only the main label of each node.
 */
package app.table;

import java.util.ArrayList;
import java.util.List;

class EdgeSource {
  HitSource primarySource() {
    return (graph, mode) -> graph.labels().iterator();
  }

  HitSource secondarySource() {
    return (graph, mode) -> {
      List labels = new ArrayList();
      for (Object node : graph.nodes) {
        TextContainer label = graph.layerOf((b.base.Node) node).getNode();
        if (label != null) {
          labels.add(label);
        }
      }
      return labels.iterator();
    };
  }
}
