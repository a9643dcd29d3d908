/*
 * Checks the Canvas that shows a Container graph. It covers hit testing of labels and table cells,
 * in-place editing of selected labels through SelectAction with undo and redo, and the view
 * positions where the editor opens. It also covers the select button, drag bookkeeping, the owner
 * marker attribute and the painting of wrapped labels. The constructor builds an 80 by 60 node
 * with label one at the origin and a table node at x 200 on a 400 by 300 canvas. Points near the
 * origin therefore reach the node's labels, and points near x 200 reach the table.
 */
package app.table;

import static org.junit.Assert.*;

import app.table.grid.ColumnCell;
import app.table.grid.ColumnRef;
import app.table.grid.RowCell;
import app.table.grid.RowRef;
import app.table.grid.Table;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Action;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import org.junit.Test;

public class CanvasTest {
  private final Container graph = new Container();
  private final b.base.Node node = graph.createNode();
  private final Layer layer = graph.layerOf(node);
  private final TextContainer label = layer.newLabel();
  private final Table table = new Table();
  private final b.base.Node tableNode = graph.createNode(table);
  private final Canvas canvas = new Canvas(graph);

  public CanvasTest() {
    label.setText("one");
    layer.width = 80;
    layer.height = 60;
    table.x = 200;
    canvas.setSize(400, 300);
  }

  /** Commits the open single-line editor with the text and returns the editor. */
  private JTextField commit(String text) {
    // The open editor is the canvas's first child; posting its action event commits the text, and
    // the check confirms that committing removes the editor.
    JTextField editor = (JTextField) canvas.getComponent(0);
    editor.setText(text);
    editor.postActionEvent();
    assertEquals(0, canvas.getComponentCount());
    return editor;
  }

  @Test
  public void hitTestsLabelsAndNarrowsByMode() {
    TextContainer second = layer.newLabel();
    second.setText("two");
    second.setOffset(0, 30);
    TextContainer cell = table.newLabel();
    cell.setText("cell");
    HitTestable tester = canvas.getHitTester();

    // The first label sits at the node's origin, while the second, offset 30 down, is hit at y 32.
    assertSame(label, tester.hitTest(2, 2, 0, false).getNode());
    assertSame(second, tester.hitTest(2, 32, 0, false).getNode());
    // Empty space gives a result that is neither a node nor an element.
    HitResult empty = tester.hitTest(150, 150, 0, false);
    assertFalse(empty.isNode());
    assertNull(empty.getElement());
    // At zoom 0.25 the second label is no longer found at the same point.
    canvas.setZoom(0.25);
    assertFalse(tester.hitTest(2, 32, 0, false).isNode());
    canvas.setZoom(1);
    second.setVisible(false);
    assertFalse(tester.hitTest(2, 32, 0, false).isNode());
    // This client property makes hidden labels hit again.
    canvas.putClientProperty("Graph2DView.hitTestInvisibleElements", Boolean.TRUE);
    assertSame(second, tester.hitTest(2, 32, 0, false).getNode());

    // The mode bits and the last flag decide which of the overlapping results is reported: with
    // 16|1, true gives the first label and false the second, and with 16|64 and true the second.
    assertSame(label, tester.hitTest(2, 32, 16 | 1, true).getNode());
    assertSame(second, tester.hitTest(2, 32, 16 | 1, false).getNode());
    assertSame(second, tester.hitTest(2, 32, 16 | 64, true).getNode());
    // With 64 set, a table cell comes back as an element and not as a node, even when 1 is added;
    // once the cell is locked, it is reported as the node.
    HitResult element = tester.hitTest(202, 2, 16 | 64, true);
    assertSame(cell, element.getElement());
    assertNull(element.getNode());
    assertSame(cell, tester.hitTest(202, 2, 16 | 64 | 1, true).getElement());
    assertSame(label, tester.hitTest(2, 32, 16 | 64 | 1, true).getNode());
    cell.locked = true;
    assertSame(cell, tester.hitTest(202, 2, 16 | 64 | 1, true).getNode());
  }

  @Test
  public void editsSelectedLabelsInPlace() {
    List<String> heard = new ArrayList<>();
    SelectAction action = new SelectAction(canvas);
    // The listener records each change's new value next to the label text at that moment; with
    // nothing selected, applying the action opens no editor.
    action.putValue("PROPERTY_CHANGE_LISTENER", (PropertyChangeListener) e -> heard.add(e.getNewValue() + " " + label.getText()));
    action.applyTo(canvas);
    assertEquals(0, canvas.getComponentCount());

    graph.setSelected(node, true);
    action.applyTo(canvas);
    // The editor opens at the view position of the graph origin, where the label sits.
    Point2D at = canvas.toView(0, 0);
    assertEquals(new java.awt.Point((int) at.getX(), (int) at.getY()), canvas.getComponent(0).getLocation());
    assertEquals("one", ((JTextField) canvas.getComponent(0)).getText());
    commit("new text");
    assertEquals("new text", label.getText());
    // A single change is heard, after the label text is already updated, so both parts read new
    // text.
    assertEquals("[new text new text]", heard.toString());
    // The commit is one undoable edit: undoing restores one and leaves nothing to undo, and redo
    // brings the new text back and enables undo again.
    Action undo = graph.getUndoSupport().getUndoAction();
    assertTrue(undo.isEnabled());
    undo.actionPerformed(null);
    assertEquals("one", label.getText());
    assertFalse(undo.isEnabled());
    graph.getUndoSupport().redo();
    assertEquals("new text", label.getText());
    assertTrue(undo.isEnabled());

    // With single-line mode off the editor is a JTextArea; it is removed by hand because commit
    // expects a JTextField, and the mode is then switched back on.
    action.putValue("SINGLE_LINE_MODE", Boolean.FALSE);
    action.applyTo(canvas);
    assertTrue(canvas.getComponent(0) instanceof JTextArea);
    canvas.removeAll();
    action.putValue("SINGLE_LINE_MODE", Boolean.TRUE);

    graph.setSelected(node, false);
    // With an edge selected, the commit goes to its section's label.
    b.base.Edge edge = graph.createEdge(node, tableNode);
    graph.setSelected(edge, true);
    action.applyTo(canvas);
    commit("edge");
    assertEquals("edge", graph.sectionOf(edge).getLabel().getText());

    graph.setSelected(edge, false);
    graph.setSelected(tableNode, true);
    // With a table node and a column selected, the commit creates a cell keyed by that ColumnRef;
    // editing again reuses the cell instead of adding one.
    ColumnRef column = new ColumnRef(0);
    table.getSelection().getColumns().add(column);
    action.applyTo(canvas);
    commit("column");
    TextContainer cell = table.get(0);
    assertEquals("column", cell.getText());
    assertSame(column, ColumnCell.keyOf(cell));
    action.applyTo(canvas);
    commit("again");
    assertEquals(1, table.size());
    assertEquals("again", cell.getText());

    table.getSelection().getColumns().clear();
    // A selected row adds a second cell, keyed by the RowRef.
    RowRef row = new RowRef(0);
    table.getSelection().getRows().add(row);
    action.applyTo(canvas);
    commit("row");
    assertSame(row, RowCell.keyOf(table.get(1)));
    assertEquals("row", table.get(1).getText());
  }

  @Test
  public void opensTheEditorOnlyOnThePartOfTheGraphShown() {
    graph.setSelected(node, true);
    SelectAction action = new SelectAction(canvas);
    // Each case moves the node and applies the action; the editor opens for the first location but
    // not for the second, nor after the view is moved to 300, 0 and zoomed to 2.
    layer.setLocation(-150, -100);
    action.applyTo(canvas);
    assertEquals(1, canvas.getComponentCount());
    canvas.removeAll();
    layer.setLocation(250, 0);
    action.applyTo(canvas);
    assertEquals(0, canvas.getComponentCount());
    canvas.moveTo(300, 0);
    canvas.setZoom(2);
    layer.setLocation(100, 0);
    action.applyTo(canvas);
    assertEquals(0, canvas.getComponentCount());
  }

  @Test
  public void buttonRunsTheSelectCommandOnTheEventsCanvas() {
    // The button finds the canvas through the event source: an event from another component opens
    // no editor, and one from the canvas opens it for the selected label.
    graph.setSelected(label, true);
    Action button = new Targets(null).createSelectButton();
    button.actionPerformed(new ActionEvent(new JTextField(), 0, null));
    assertEquals(0, canvas.getComponentCount());
    button.actionPerformed(new ActionEvent(canvas, 0, null));
    commit("button");
    assertEquals("button", label.getText());
  }

  @Test
  public void dropEndClearsOnlyItsOwnDrag() {
    Layer other = graph.layerOf(graph.createNode());
    // Each drag returns its own cleanup adapter; ending the first drag after a second one started
    // leaves the second layer as the dragged one, and only the second adapter clears it.
    DropCleanupAdapter first = (DropCleanupAdapter) canvas.startDrag(layer);
    assertSame(layer, Canvas.getDragged(canvas));
    DropCleanupAdapter second = (DropCleanupAdapter) canvas.startDrag(other);
    first.dragDropEnd(null);
    assertSame(other, Canvas.getDragged(canvas));
    second.dragDropEnd(null);
    assertNull(Canvas.getDragged(canvas));
  }

  @Test
  public void ownerMarkerFollowsTheShownGraph() {
    Object owner = new Object();
    // The owner goes under OWNER_KEY on the shown graph and moves when the canvas switches graphs;
    // a graph already marked by another owner keeps that mark, both while shown and after the
    // canvas leaves it.
    new OwnerComponent(canvas, owner);
    assertSame(owner, graph.getAttribute(OwnerComponent.OWNER_KEY));
    Container next = new Container();
    canvas.setGraph(next);
    assertNull(graph.getAttribute(OwnerComponent.OWNER_KEY));
    assertSame(owner, next.getAttribute(OwnerComponent.OWNER_KEY));
    Container owned = new Container();
    owned.setAttribute(OwnerComponent.OWNER_KEY, "other");
    canvas.setGraph(owned);
    assertNull(next.getAttribute(OwnerComponent.OWNER_KEY));
    assertEquals("other", owned.getAttribute(OwnerComponent.OWNER_KEY));
    canvas.setGraph(next);
    assertEquals("other", owned.getAttribute(OwnerComponent.OWNER_KEY));
  }

  @Test
  public void paintsEveryLineAWrappedLabelWasSizedFor() {
    layer.setLocation(-40, -50);
    layer.height = 100;
    label.setInsets(new Insets(2, 3, 2, 3));
    label.setText("The quick brown fox jumps over the lazy dog near the river bank");
    // At both zooms, the picture with the size computed by policy 1 must equal the picture of the
    // same label made 1000 tall, so every line the sizing counted is painted.
    for (double zoom : new double[] {1, 0.5}) {
      canvas.setZoom(zoom);
      label.setAutoSizePolicy((byte) 1);
      BufferedImage sized = new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB);
      canvas.paint(sized.createGraphics());
      label.setSize(80, 1000);
      BufferedImage uncut = new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB);
      canvas.paint(uncut.createGraphics());
      assertArrayEquals(uncut.getRGB(0, 0, 400, 300, null, 0, 400), sized.getRGB(0, 0, 400, 300, null, 0, 400));
    }
  }
}
