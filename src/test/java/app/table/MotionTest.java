/*
 * Exercises how a Canvas over a Container is moved, zoomed, animated and painted. The pieces
 * tested are a Mover that pans the view, keyboard and wheel zoom through OverviewPanel,
 * ZoomController and ZoomHost, and a Timeline that interpolates numbers and bounds. It also covers
 * drag handlers that place labels, ports and layer points, and painters that draw end marks. Every
 * test uses a 400 by 200 canvas whose refresh override counts calls, so an assertion on the count
 * shows whether an action asked for a repaint.
 */
package app.table;

import static org.junit.Assert.*;

import graph.geom.Bounds;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class MotionTest {
  /**
   * JUnit builds a new MotionTest for each test method, so graph, canvas and the refresh count
   * start fresh in every test.
   */
  private final Container graph = new Container();
  /**
   * Tests compare this against a snapshot taken just before the action under test, not against an
   * absolute value.
   */
  private int refreshes;
  private final Canvas canvas = new Canvas(graph) {
    public void refresh() {
      refreshes++;
    }
  };

  public MotionTest() {
    // The view size sets the pixel size of the images the tests paint and the pan steps the key
    // test expects.
    canvas.setSize(400, 200);
  }

  @Test
  public void moverStepsTheViewAlongItsDirection() {
    canvas.moveTo(10, 20);
    Mover mover = new Mover(canvas, 15, 30);
    // The velocity (3, 4) has length 5, so the unit direction is (0.6, 0.8). One tick moves both
    // the view centre and the mover's position by that direction times 5.
    mover.setVelocity(3, 4);
    assertEquals(0.6, mover.getDirection().x, 1e-12);
    assertEquals(0.8, mover.getDirection().y, 1e-12);
    int before = refreshes;
    // The event passed is null, so one tick must not read its event argument.
    mover.actionPerformed(null);
    double step = 5;
    assertEquals(10 + 0.6 * step, canvas.getCenter().getX(), 1e-9);
    assertEquals(20 + 0.8 * step, canvas.getCenter().getY(), 1e-9);
    assertEquals(before + 1, refreshes);
    assertEquals(15 + 0.6 * step, mover.getPosition().x, 1e-9);

    // The final start must leave the mover drawing its mark, whatever start and stop calls came
    // before it.
    mover.start();
    mover.start();
    mover.stop();
    mover.stop();
    mover.start();
    BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_ARGB);
    canvas.paint(image.createGraphics());
    Point2D anchor = canvas.toView(mover.getPosition().x, mover.getPosition().y);
    // A pixel 4 to the right of the mover's point in view coordinates must be painted while it
    // runs. After stop, the same pixel in a fresh image stays fully transparent.
    assertNotEquals(0, image.getRGB((int) anchor.getX() + 4, (int) anchor.getY()));
    mover.stop();
    image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_ARGB);
    canvas.paint(image.createGraphics());
    assertEquals(0, image.getRGB((int) anchor.getX() + 4, (int) anchor.getY()));
  }

  @Test
  public void overviewKeysZoomAndPanWhenAllowed() {
    OverviewPanel panel = new OverviewPanel(canvas);
    java.awt.event.KeyListener keys = panel.getKeyListeners()[0];
    // Builds KEY_PRESSED events with the given key code and hands them straight to the panel's
    // first key listener, with no focus needed.
    java.util.function.IntConsumer press = code -> keys.keyPressed(new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
    // Without the client property the plus key leaves the zoom at 1.
    press.accept(KeyEvent.VK_ADD);
    assertEquals(1, canvas.getZoom(), 0);
    panel.putClientProperty("Overview.AllowKeyboardNavigation", Boolean.TRUE);
    // With the property set, plus multiplies the zoom by 1.25, and minus divides it back to 1 and
    // requests one refresh.
    press.accept(KeyEvent.VK_ADD);
    assertEquals(1.25, canvas.getZoom(), 1e-12);
    int before = refreshes;
    press.accept(KeyEvent.VK_SUBTRACT);
    assertEquals(1, canvas.getZoom(), 1e-12);
    assertEquals(before + 1, refreshes);
    canvas.setZoom(2);
    // From centre (0, 0) at zoom 2, RIGHT adds 100 to x and UP subtracts 50 from y. Two LEFTs then
    // bring x to -100, and DOWN brings y back to 0.
    press.accept(KeyEvent.VK_RIGHT);
    press.accept(KeyEvent.VK_UP);
    assertEquals(new Point2D.Double(100, -50), canvas.getCenter());
    press.accept(KeyEvent.VK_LEFT);
    press.accept(KeyEvent.VK_LEFT);
    press.accept(KeyEvent.VK_DOWN);
    assertEquals(new Point2D.Double(-100, 0), canvas.getCenter());
  }

  @Test
  public void zoomActionsAndWheelGestures() {
    ZoomController control = new ZoomController(canvas);
    // Zoom in doubles 1 to 2, and two zoom-outs halve it to 0.5.
    control.createZoomInAction().actionPerformed(null);
    assertEquals(2, canvas.getZoom(), 0);
    control.createZoomOutAction().actionPerformed(null);
    control.createZoomOutAction().actionPerformed(null);
    assertEquals(0.5, canvas.getZoom(), 0);

    List<Double> updates = new ArrayList<>();
    OverviewPanel overview = new OverviewPanel(canvas) {
      public void update() {
        // Records the zoom each time the overview is told to update.
        updates.add(canvas.getZoom());
      }
    };
    // The test relies on ZoomHost putting a wheel listener on the canvas; the instance itself is
    // not kept.
    new ZoomHost(canvas, overview);
    // From zoom 0.5, a rotation of -1 gives 0.625 (0.5 × 1.25) and +1 returns to 0.5, with the
    // overview updated after each.
    canvas.getMouseWheelListeners()[0].mouseWheelMoved(
        new MouseWheelEvent(canvas, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 0, 0, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1));
    canvas.getMouseWheelListeners()[0].mouseWheelMoved(
        new MouseWheelEvent(canvas, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 0, 0, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1));
    assertEquals("[0.625, 0.5]", updates.toString());
  }

  @Test
  public void timelineDrivesValuesAndSweeps() {
    Timeline timeline = new Timeline(canvas);
    // Interpolates from 10 to 20. The sweep runs from start bounds to end bounds that are turned
    // to 270 degrees.
    DoubleInterpolator value = timeline.animate(10, 20);
    Bounds start = new Bounds(0, 0, 4, 2);
    Bounds end = new Bounds(10, 20, 4, 2);
    end.setAngle(Math.toRadians(270));
    SweepPath path = timeline.sweep(start, end);
    int before = refreshes;
    // At 0.5 the value is 15 and the sweep sits at (5, 10). Its angle is -π/4, halfway to 270
    // degrees taken as -π/2.
    timeline.step(0.5);
    assertEquals(15, value.value(), 0);
    assertEquals(5, path.current.getX(), 1e-12);
    assertEquals(10, path.current.getY(), 1e-12);
    assertEquals(-Math.PI / 4, path.current.getAngle(), 1e-12);
    timeline.step(0.5);
    // Repeating 0.5 requests no refresh, while reaching 1 requests exactly one and sets the value
    // to its end of 20.
    assertEquals(before, refreshes);
    timeline.step(1);
    assertEquals(before + 1, refreshes);
    assertEquals(20, value.value(), 0);
    timeline.step(1);
    assertEquals(before + 1, refreshes);
    // Steps after the end still move the sweep's current bounds without another refresh: at 1 x is
    // the end value 10, and step(0) puts y back to its start of 0.
    assertEquals(10, path.current.getX(), 0);
    assertEquals(-1, path.current.getDirectionX(), 1e-12);
    timeline.step(0);
    assertEquals(0, path.current.getY(), 0);
    assertEquals(-1, path.current.getDirectionY(), 0);
  }

  @Test
  public void moveHandlersPlaceItemsPortsAndPoints() {
    b.base.Node a = graph.createNode();
    b.base.Node b = graph.createNode();
    Layer source = graph.layerOf(a);
    Layer target = graph.layerOf(b);
    source.setLocation(100, 50);
    // Source layer at (100, 50) and target layer at (300, 60) are the reference points for the
    // offsets below.
    target.setLocation(300, 60);
    Section section = graph.sectionOf(graph.createEdge(a, b));
    NodeLabelTarget first = section.createLabel();
    NodeLabelTarget second = section.createLabel();
    new ItemMoveHandler(first, new b.geom.Point(0, 0), (byte) 0).moveTo(150, 80);
    assertEquals(150, first.getTextLocation().x, 0);
    assertEquals(80, first.getTextLocation().y, 0);
    // The offset is the text x 150 minus the source layer x 100.
    assertEquals(50, first.offsetX, 0);

    NodePort port = new NodePort(target);
    new LabelDragHandler(port, second, new b.geom.Point(0, 0), (byte) 0).moveTo(315, 75);
    // Dragging to x 315 against the target layer at 300 gives offset 15, and the port's ratioX
    // becomes 0.5.
    assertEquals(15, second.offsetX, 0);
    assertEquals(0.5, port.location.ratioX, 0);
    // Mapping the same drag point back through computeTarget must give y 75.
    b.geom.Point back = new LabelDragHandler(port, second, new b.geom.Point(0, 0), (byte) 0).computeTarget(315, 75);
    assertEquals(75, back.y, 1e-12);

    // With byte 1 only x follows the drag and y keeps 8; with byte 2 only y follows and x keeps 7.
    new PointSetter(source, new b.geom.Point(7, 8), (byte) 1).moveTo(20, 30);
    assertEquals(20, source.x, 0);
    assertEquals(8, source.y, 0);
    new PointSetter(source, new b.geom.Point(7, 8), (byte) 2).moveTo(20, 30);
    assertEquals(7, source.x, 0);
    assertEquals(30, source.y, 0);
  }

  @Test
  public void paintsEndMarksWithTheStyleStroke() {
    ShapePainter[] painters = {new ShapeDecorator(), new OutlinePainter(), new ShadowPainter()};
    // The x positions where each painter must leave black on row 22, with transparency two pixels
    // to the left.
    int[][] columns = {{15}, {24}, {15, 24}};
    for (int i = 0; i < painters.length; i++) {
      BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = image.createGraphics();
      g.setColor(Color.black);
      g.translate(30, 15);
      Stroke wide = new BasicStroke(5);
      g.setStroke(wide);
      painters[i].paint(g);
      // The painter must hand back the very stroke it was given.
      assertSame(wide, g.getStroke());
      for (int x : columns[i]) {
        assertEquals(Color.black.getRGB(), image.getRGB(x, 22));
        assertEquals(0, image.getRGB(x - 2, 22));
      }
      // Only the second painter, OutlinePainter, leaves white at (15, 15).
      assertEquals(i == 1, image.getRGB(15, 15) == Color.white.getRGB());
    }
  }
}
