/*
 * A component that shows a graph: node boxes, edges as lines between box centres, the visible
 * labels and the painted actors, around a centre point at a zoom. It hit-tests points through its
 * HitTester, opens an in-place editor on a label, and drags a node's box away as its text.
 */
package app.table;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class Canvas extends JComponent implements DragGestureListener {
  /** The property that changes when the canvas shows another graph. */
  public static final String GRAPH_PROPERTY = "graph";

  private Container graph;
  private final Object canvasSource = new EdgeSource();
  private final HitTestable hitTester = new HitTester(this);
  private Realizer dragged;
  double zoom = 1;
  final Point2D.Double center = new Point2D.Double();
  /** The zoom from which single labels, not only main labels, are hit. */
  private double labelZoom = 0.5;
  private final List actors = new ArrayList();

  public Canvas(Container graph) {
    this.graph = graph;
    setLayout(null);
    if (!GraphicsEnvironment.isHeadless()) {
      DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE, this);
    }
  }

  public Container getGraph() {
    return graph;
  }

  public Container getContainer() {
    return getGraph();
  }

  public void setGraph(Container graph) {
    Container old = this.graph;
    this.graph = graph;
    firePropertyChange(GRAPH_PROPERTY, old, graph);
    repaint();
  }

  /**
   * The point of the graph shown at the middle of the canvas.
   */
  public Point2D getCenter() {
    return new Point2D.Double(center.x, center.y);
  }

  public void moveTo(double x, double y) {
    center.setLocation(x, y);
  }

  public double getZoom() {
    return zoom;
  }

  public void setZoom(double zoom) {
    this.zoom = zoom;
  }

  /**
   * The size of the shown part of this component, in pixels.
   */
  public Dimension getVisibleSize() {
    return super.getVisibleRect().getSize();
  }

  /**
   * The part of the graph this canvas shows, in graph coordinates, widened to whole units.
   */
  public Rectangle getVisibleRect() {
    Rectangle shown = super.getVisibleRect();
    Rectangle part = new Rectangle();
    part.setFrameFromDiagonal(toGraph(shown.x, shown.y), toGraph(shown.getMaxX(), shown.getMaxY()));
    return part;
  }

  public void refresh() {
    repaint();
  }

  public void updateView() {
    refresh();
  }

  public void addActor(Actor actor) {
    actors.add(actor);
  }

  public void removeActor(Actor actor) {
    actors.remove(actor);
  }

  public HitTestable getHitTester() {
    return hitTester;
  }

  Object getCanvasSource() {
    return canvasSource;
  }

  double getLabelZoom() {
    return labelZoom;
  }

  /**
   * Turns a point of the graph into a point of this component.
   */
  Point2D toView(double x, double y) {
    return new Point2D.Double((x - center.x) * zoom + getWidth() / 2.0, (y - center.y) * zoom + getHeight() / 2.0);
  }

  /**
   * Turns a point of this component into a point of the graph.
   */
  Point2D toGraph(double x, double y) {
    return new Point2D.Double((x - getWidth() / 2.0) / zoom + center.x, (y - getHeight() / 2.0) / zoom + center.y);
  }

  /**
   * Opens an editor on the label's text at the given point of the graph. Committing it, with
   * Enter in a single-line editor or by leaving it, closes it and tells the listener the new text.
   */
  public void beginEdit(TextElement label, double x, double y, PropertyChangeListener listener, boolean singleLine, boolean selectAll) {
    JTextComponent editor = singleLine ? new JTextField(label.getText()) : new JTextArea(label.getText());
    Point2D at = toView(x, y);
    editor.setBounds((int) at.getX(), (int) at.getY(), (int) Math.max(60, label.getContentWidth() * zoom),
        editor.getPreferredSize().height);
    Runnable commit = () -> {
      if (editor.getParent() == this) {
        remove(editor);
        repaint();
        listener.propertyChange(new PropertyChangeEvent(label, "text", label.getText(), editor.getText()));
      }
    };
    if (singleLine) {
      ((JTextField) editor).addActionListener(e -> commit.run());
    }
    editor.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        commit.run();
      }
    });
    add(editor);
    if (selectAll) {
      editor.selectAll();
    }
    editor.requestFocusInWindow();
  }

  static Realizer getDragged(Canvas canvas) {
    return canvas.dragged;
  }

  static void setDragged(Canvas canvas, Realizer realizer) {
    canvas.dragged = realizer;
  }

  /**
   * Starts dragging the box; the returned listener clears it when the drop ends.
   */
  DragSourceListener startDrag(Realizer box) {
    dragged = box;
    return new DropCleanupAdapter(this, box);
  }

  public void dragGestureRecognized(DragGestureEvent e) {
    Point2D at = toGraph(e.getDragOrigin().x, e.getDragOrigin().y);
    for (Object node : graph.nodes) {
      Layer layer = graph.layerOf((b.base.Node) node);
      if (layer.hitTest(at.getX(), at.getY())) {
        String text = layer.size() > 0 ? layer.get(0).getText() : "";
        e.startDrag(null, new StringSelection(text), startDrag(layer));
        return;
      }
    }
  }

  protected void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g.create();
    g2.translate(getWidth() / 2.0, getHeight() / 2.0);
    g2.scale(zoom, zoom);
    g2.translate(-center.x, -center.y);
    g2.setColor(getForeground());
    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, LabelModel.fontContext().getAntiAliasingHint());
    g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, LabelModel.fontContext().getFractionalMetricsHint());
    for (Object edge : graph.edges) {
      Section section = graph.sectionOf((b.base.Edge) edge);
      Layer s = section.getSourceLayer();
      Layer t = section.getTargetLayer();
      g2.draw(new Line2D.Double(s.x + s.width / 2, s.y + s.height / 2, t.x + t.width / 2, t.y + t.height / 2));
    }
    for (Object node : graph.nodes) {
      Layer layer = graph.layerOf((b.base.Node) node);
      g2.draw(new Rectangle2D.Double(layer.x, layer.y, layer.width, layer.height));
    }
    for (Object label : graph.labels()) {
      if (((TextElement) label).isVisible()) {
        ((TextElement) label).paint(g2);
      }
    }
    for (Object actor : actors) {
      ((Actor) actor).paint(g2);
    }
    g2.dispose();
  }
}
