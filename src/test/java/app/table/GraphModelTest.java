/*
 * Checks DefaultModelFactory and the Container's label factory. The model factory builds a graph
 * whose nodes and edges are listed in creation order. The label factory creates, adds and removes
 * node labels on a Layer and edge labels on a Section. It refuses a label that is already added
 * and label layouts of other classes.
 */
package app.table;

import static org.junit.Assert.*;

import app.geom.Point;
import b.base.Edge;
import b.base.Node;
import b.geom.Size;
import b.layout.LabelLayoutFactory;
import java.awt.Insets;
import java.util.Arrays;
import org.junit.Test;

public class GraphModelTest {

  @Test
  public void factoryCreatesGraphNodesAndEdges() {
    DefaultModelFactory factory = new DefaultModelFactory();
    Container graph = (Container) factory.createModel(null);
    Node a = (Node) factory.createState(graph, null);
    Node b = (Node) factory.createState(graph, null);
    Edge e = (Edge) factory.createConnection(graph, a, b, null);
    assertEquals(Arrays.asList(a, b), graph.nodes);
    assertEquals(Arrays.asList(e), graph.edges);
    assertSame(a, e.source());
    assertSame(b, e.target());
  }

  @Test
  public void nodeLabelsAreCreatedAddedAndRemoved() {
    Container graph = new Container();
    Node node = graph.createNode();
    Layer layer = graph.layerOf(node);
    layer.x = 100;
    layer.width = 50;
    LabelLayoutFactory labels = graph.getLabelFactory();

    // A 20 by 10 label on a node at x 100 that is 50 wide gets position 4, zero insets, width 20
    // and a parameter point of 115, 10.
    EdgeLabelTarget label = (EdgeLabelTarget) labels.createNodeLabel(node, new Size(20, 10));
    assertSame(layer, label.getLayer());
    assertSame(label, layer.get(0));
    assertEquals(4, label.getPosition());
    assertEquals(new Insets(0, 0, 0, 0), label.getInsets());
    assertEquals(20, label.getContentWidth(), 0);
    Point parameter = (Point) label.modelParameter;
    assertEquals(115, parameter.x, 0);
    assertEquals(10, parameter.y, 0);

    // Adding a label that is already attached throws with this message; an anonymous
    // NodeLabelLayout is refused as well.
    try {
      labels.addNodeLabel(node, label);
      fail();
    } catch (IllegalArgumentException expected) {
      assertEquals("NodeLabelLayout already added!", expected.getMessage());
    }
    try {
      labels.addNodeLabel(node, new b.layout.NodeLabelLayout() { });
      fail();
    } catch (IllegalArgumentException expected) {
    }
    // Removing the label empties the layer and clears the label's layer, after which the label can
    // be added again.
    labels.removeNodeLabel(node, label);
    assertEquals(0, layer.size());
    assertNull(label.getLayer());
    labels.addNodeLabel(node, label);
    assertSame(layer, label.getLayer());
  }

  @Test
  public void edgeLabelsAreCreatedAddedAndRemoved() {
    Container graph = new Container();
    Node a = graph.createNode();
    Node b = graph.createNode();
    graph.layerOf(b).x = 100;
    Edge edge = graph.createEdge(a, b);
    Section section = graph.sectionOf(edge);
    LabelLayoutFactory labels = graph.getLabelFactory();

    // The edge runs from a node at x 0 to one at x 100; its 10 by 4 label gets parameter point 60,
    // 13 and no preference.
    NodeLabelTarget label = (NodeLabelTarget) labels.createEdgeLabel(edge, new Size(10, 4));
    assertSame(section, label.getSection());
    assertEquals(1, section.labelCount());
    Point parameter = (Point) label.modelParameter;
    assertEquals(60, parameter.x, 0);
    assertEquals(13, parameter.y, 0);
    assertNull(label.preference);
    b.layout.EdgeLabelPreference preference = new b.layout.EdgeLabelPreference() { };
    // The four-argument form stores the given preference on the label.
    NodeLabelTarget second = (NodeLabelTarget) labels.createEdgeLabel(edge, new Size(10, 4),
        new b.layout.DefaultEdgeLabelModel(), preference);
    assertSame(preference, second.preference);

    try {
      labels.addEdgeLabel(edge, label);
      fail();
    } catch (IllegalArgumentException expected) {
      assertEquals("EdgeLabelLayout already added!", expected.getMessage());
    }
    try {
      // Removing an anonymous EdgeLabelLayout is refused.
      labels.removeEdgeLabel(edge, new b.layout.EdgeLabelLayout() { });
      fail();
    } catch (IllegalArgumentException expected) {
    }
    // Removing the first label leaves the second label in the section with its text location
    // unchanged.
    double x = second.getTextLocation().x;
    labels.removeEdgeLabel(edge, label);
    assertEquals(1, section.labelCount());
    assertNull(label.getSection());
    assertEquals(x, second.getTextLocation().x, 0);
  }
}
