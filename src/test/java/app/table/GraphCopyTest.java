/*
 * Checks copying between Container graphs. InterEdgeMarker wraps a ContainerCopyFactory so that
 * copied nodes and edges are recorded in its originals and copies maps and in newEdges.
 * GraphMapping pairs source and target elements through a Mapper and can create the missing
 * copies. InterEdgeSupport exposes marked edges through a DataProviderAdapter. The fields give a
 * source graph with nodes a and b joined by edge ab, plus an empty target.
 */
package app.table;

import static org.junit.Assert.*;

import b.algo.Mapper;
import b.base.Edge;
import b.base.Node;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class GraphCopyTest {
  private final Container source = new Container();
  private final Node a = source.createNode();
  private final Node b = source.createNode();
  private final Edge ab = source.createEdge(a, b);
  private final Container target = new Container();

  @Test
  public void copiesAreRecordedBothWays() {
    source.layerOf(a).setLocation(7, 9);
    InterEdgeMarker marker = new InterEdgeMarker(new InterEdgeSupport());
    b.util.GraphCopyFactory factory = marker.recordCopies(new ContainerCopyFactory(target));
    // Copying a node carries its layer location along, so a2 lands at x 7.
    Node a2 = factory.copyNode(target, a);
    Node b2 = factory.copyNode(target, b);
    Edge ab2 = factory.copyEdge(target, a2, b2, ab);
    assertEquals(7, target.layerOf(a2).getX(), 0);
    assertSame(b2, ab2.target());
    assertSame(a, marker.nodeOriginals.get(a2));
    assertSame(b2, marker.nodeCopies.get(b));
    assertSame(ab, marker.edgeOriginals.get(ab2));
    // newEdges lists the edge made through copyEdge.
    assertEquals(Collections.singletonList(ab2), marker.newEdges);

    Container whole = new Container();
    // Copying a whole graph puts one edge into whole, while newEdges keeps its single earlier
    // entry.
    factory.copyGraph(source, whole);
    assertEquals(1, whole.edges.size());
    assertEquals(1, marker.newEdges.size());

    Node c = source.createNode();
    source.createEdge(b, c);
    // Copying source into itself copies only what existed at the start: 3 nodes and 2 edges become
    // 6 and 4, and the fourth edge, the copy of b to c, joins the fifth and sixth nodes.
    factory.copyGraph(source, source);
    assertEquals(6, source.nodes.size());
    assertEquals(4, source.edges.size());
    Edge bc2 = (Edge) source.edges.get(3);
    assertSame(source.nodes.get(4), bc2.source());
    assertSame(source.nodes.get(5), bc2.target());
  }

  @Test
  public void mappingPairsElementsAndMapsTheRest() {
    GraphMapping mapping = new GraphMapping(source, null, target);
    Mapper mapper = mapping.getMapper();
    Node a2 = target.createNode();
    // A pair put into the mapper is visible through the mapping in both directions, while unmapped
    // b gives null.
    mapper.putNode(a, a2);
    assertSame(a2, mapping.getMapper().mapNode(a));
    assertSame(a, mapping.originalNode(a2));
    assertNull(mapper.mapNode(b));

    // mapAll creates the missing copies in target: b gets a new node, and ab gets a new edge
    // between a2 and that node.
    mapping.mapAll(Arrays.asList(ab), Arrays.asList(a, b));
    Node b2 = (Node) mapper.mapNode(b);
    Edge ab2 = (Edge) mapper.mapEdge(ab);
    assertSame(target, b2.getGraph());
    assertEquals(2, target.nodes.size());
    assertSame(a2, ab2.source());
    assertSame(b2, ab2.target());
    assertSame(ab, mapping.originalEdge(ab2));

    // clear empties both directions for nodes and for edges.
    mapping.clear();
    assertNull(mapper.mapNode(a));
    assertNull(mapper.mapEdge(ab));
    assertNull(mapping.originalNode(a2));
    assertNull(mapping.originalEdge(ab2));

    Object key = new Object();
    // The identity mapper returns each key unchanged.
    assertSame(key, mapping.getIdentityMapper().get(key));
  }

  @Test
  public void marksOnlyEdgesBetweenEarlierNodes() {
    InterEdgeSupport support = new InterEdgeSupport();
    InterEdgeMarker marker = new InterEdgeMarker(support);
    // c is a copy of a made through the marker; of the edges passed in, only ab avoids c and is
    // marked, while ba is never passed.
    Node c = marker.recordCopies(new ContainerCopyFactory(source)).copyNode(source, a);
    Edge ac = source.createEdge(a, c);
    Edge ca = source.createEdge(c, a);
    Edge ba = source.createEdge(b, a);
    marker.markEdges(Arrays.asList(ab, ac, ca));
    b.util.DataProviderAdapter marked = support.getMarkedEdges();
    assertTrue(marked.getBool(ab));
    assertFalse(marked.getBool(ac));
    assertFalse(marked.getBool(ca));
    assertFalse(marked.getBool(ba));
    // A mark other than Boolean.TRUE still reads false, because getBool compares with
    // Boolean.TRUE.
    support.marks.put(ba, "other");
    assertFalse(marked.getBool(ba));
  }
}
