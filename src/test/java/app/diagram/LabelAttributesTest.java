/*
 * Checks that label attributes survive a round trip through the XML attribute code. A writer
 * serializes a label inside a section named element. The XML is then fed to a SettingsListener,
 * and the collected attributes are either checked directly or applied to a fresh label. Every test
 * shares a Container graph with one node whose Layer holds the labels. Further tests cover typed
 * nested settings traced to the console, point lists, the links recorded for an edge once one of
 * its nodes is grouped, and icons resolved against the graph's base URL.
 */
package app.diagram;

import static org.junit.Assert.*;

import app.collections.PointList;
import app.diagram.io.AttributeApplier;
import app.diagram.io.AttributeSerializer;
import app.diagram.io.AttributeSource;
import app.diagram.io.ConsoleTraceHandler;
import app.diagram.io.DecoratingNodeWriter;
import app.diagram.io.IdRegistry;
import app.diagram.io.LabelNodeWriter;
import app.diagram.io.PendingLink;
import app.diagram.io.PointListAttribute;
import app.diagram.io.SettingsListener;
import app.diagram.io.XmlAttributeWriter;
import app.diagram.io.XmlSettingsReader;
import app.geom.Point;
import app.table.Container;
import app.table.EdgeLabelTarget;
import app.table.Layer;
import app.table.NodeLabelTarget;
import app.table.grouping.GroupingSupport;
import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LabelAttributesTest {
  /**
   * Each test gets a fresh graph with one node; layer is that node's label holder, and its x
   * position shifts the coordinates that are written.
   */
  private final Container graph = new Container();
  private final b.base.Node node = graph.createNode();
  private final Layer layer = graph.layerOf(node);
  @Rule
  public final TemporaryFolder folder = new TemporaryFolder();

  /**
   * Wraps the serializer output in a section named element so the readers find a root section, and
   * returns the XML text.
   */
  private static String write(AttributeSerializer serializer, Object object) throws Exception {
    StringWriter out = new StringWriter();
    XmlAttributeWriter writer = new XmlAttributeWriter(out);
    writer.beginSection("element");
    serializer.write(object, writer);
    writer.endSection();
    return out.toString();
  }

  /**
   * Returns the same listener it was given so callers can chain a getter or applyTo on it.
   */
  private static <T extends SettingsListener> T read(String xml, T listener) throws Exception {
    XmlSettingsReader.read(new StringReader(xml), listener);
    return listener;
  }

  /**
   * Round trip for one label: writes it and returns, as a map, the attributes the reader
   * collected.
   */
  private Map written(EdgeLabelTarget label) throws Exception {
    return read(write(new LabelNodeWriter(), label), new AttributeSource()).getAttributes();
  }

  @Test
  public void writesNodeLabelStylingAndPlacement() throws Exception {
    EdgeLabelTarget label = layer.newLabel();
    // Before any text is set, the writer emits nothing inside the section; the regex strips the
    // opening and closing section lines, leaving an empty string.
    assertEquals("", write(new LabelNodeWriter(), label).replaceAll("</?section[^>]*>\n", ""));
    label.setText("a & b");
    Map attributes = written(label);
    assertEquals("a & b", attributes.get("text"));
    // Once text is set, font size 12 and model corners are written even though they were never
    // set, while the listed attributes stay absent.
    assertEquals(12, attributes.get("fontSize"));
    assertEquals("corners", attributes.get("model"));
    for (String absent : new String[] {"color", "fontStyle", "alignment", "anchor", "borderDistance", "visible", "configuration"}) {
      assertFalse(absent, attributes.containsKey(absent));
    }

    // With model 4 the offset is written as coordinates relative to the layer: x is layer.x 100
    // plus offset 5 = 105, and y is 0 plus 6 = 6.
    layer.x = 100;
    label.setModel((byte) 4);
    label.setOffset(5, 6);
    attributes = written(label);
    assertEquals(105.0, attributes.get("x"));
    assertEquals(6.0, attributes.get("y"));
    // Model 5 with position 108 writes anchor n and no model attribute; switching to model 3 keeps
    // that anchor and adds model sides and the border distance 7.
    label.setModel((byte) 5);
    label.setPosition((byte) 108);
    attributes = written(label);
    assertEquals("n", attributes.get("anchor"));
    assertFalse(attributes.containsKey("model"));
    label.setModel((byte) 3);
    label.setBorderDistance(7);
    attributes = written(label);
    assertEquals("sides", attributes.get("model"));
    assertEquals("n", attributes.get("anchor"));
    assertEquals(7.0, attributes.get("borderDistance"));
  }

  @Test
  public void readsLabelsBackThroughTheApplier() throws Exception {
    // Sets every property checked below, so the AttributeApplier round trip can be compared field
    // by field.
    EdgeLabelTarget label = layer.newLabel();
    label.setText("line\nnext");
    label.setTextColor(Color.red);
    label.setFill(new Color(1, 2, 3, 4));
    label.setLineColor(Color.blue);
    label.setFontName("Serif");
    label.setFontSize(14);
    label.setFontStyle(Font.BOLD | Font.ITALIC);
    label.setAlignment((byte) 2);
    label.setRotationAngle(30);
    label.setVisible(false);
    label.setUnderlined(true);
    label.setAutoSizePolicy((byte) 4);
    label.setContentSize(70, 20);
    label.setUserData(Integer.valueOf(42));
    label.setModel((byte) 4);
    label.setOffset(3, 4);
    layer.setLocation(100, 50);

    // The applier keeps the attributes it read and applies them to another label only when applyTo
    // is called.
    AttributeApplier applier = read(write(new LabelNodeWriter(), label), new AttributeApplier());
    EdgeLabelTarget copy = layer.newLabel();
    applier.applyTo(copy);
    assertEquals("line\nnext", copy.getText());
    assertEquals(Color.red, copy.getTextColor());
    assertEquals(new Color(1, 2, 3, 4), copy.getBackgroundColor());
    assertEquals(Color.blue, copy.getLineColor());
    assertEquals("Serif", copy.getFontName());
    assertEquals(14, copy.getFontSize());
    assertEquals(Font.BOLD | Font.ITALIC, copy.getFontStyle());
    assertEquals(2, copy.getAlignment());
    assertEquals(30, copy.getRotationAngle(), 0);
    assertFalse(copy.isVisible());
    assertTrue(copy.isUnderlined());
    assertEquals(4, copy.getAutoSizePolicy());
    assertEquals(70, copy.getContentWidth(), 0);
    assertEquals(20, copy.getContentHeight(), 0);
    assertEquals(42, copy.getUserData());
    assertEquals(4, copy.getModel());
    // The text location is the layer location plus the offset: 100 + 3 = 103 and 50 + 4 = 54.
    assertEquals(103, copy.getTextLocation().x, 0);
    assertEquals(54, copy.getTextLocation().y, 0);

    label.setModel((byte) 1);
    label.setPosition((byte) 100);
    // Reading a second document into the same applier updates what it applies, so model 1 and
    // position 100 reach the copy.
    read(write(new LabelNodeWriter(), label), applier).applyTo(copy);
    assertEquals(1, copy.getModel());
    assertEquals(100, copy.getPosition());

    // The applier also serves edge labels and accepts string values; six_pos and thead end up as
    // model 2 and position 14.
    NodeLabelTarget edgeLabel = graph.sectionOf(graph.createEdge(node, graph.createNode())).createLabel();
    Map attributes = new HashMap();
    attributes.put("model", "six_pos");
    attributes.put("position", "thead");
    applier.setAttributes(attributes);
    applier.applyTo(edgeLabel);
    assertEquals(2, edgeLabel.getModel());
    assertEquals(14, edgeLabel.getPosition());
    // Once position is removed, the plain x and y strings set the text location, so x becomes 12.
    attributes.remove("position");
    attributes.put("x", "12");
    attributes.put("y", "8");
    applier.applyTo(edgeLabel);
    assertEquals(12, edgeLabel.getTextLocation().x, 0);
  }

  @Test
  public void readsNestedTypedSettings() throws Exception {
    // Holds two int attributes, one with a fractional value, a double with non-numeric text, and
    // an untyped attribute inside a nested section.
    String xml = "<section name=\"root\"><attribute key=\"a\" type=\"int\">3</attribute><attribute key=\"n\" type=\"int\">3.5</attribute>"
        + "<section name=\"inner\"><attribute key=\"b\" type=\"double\">x</attribute>"
        + "<attribute key=\"c\">text</attribute></section></section>";
    // ConsoleTraceHandler prints to System.out, so the stream is swapped for a buffer and restored
    // in finally even if reading throws.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      read(xml, new ConsoleTraceHandler());
    } finally {
      System.setOut(out);
    }
    // The trace shows that numbers that fail to parse (3.5 as int, x as double) are reported as 0,
    // an attribute without a type is read as a string, and the nested section prints begin and end
    // scope lines.
    assertEquals("Number attribute a => 3|Number attribute n => 0|begin scope inner|Number attribute b => 0.0|string attribute c => text|end scope inner|",
        printed.toString().replace(System.lineSeparator(), "|"));
    try {
      // An element that is neither a section nor an attribute, here other, makes AttributeSource
      // throw a RuntimeException naming it.
      read("<section name=\"root\"><other/></section>", new AttributeSource());
      fail();
    } catch (RuntimeException expected) {
      assertEquals("Unexpected element other", expected.getMessage());
    }
  }

  @Test
  public void collectsPoints() throws Exception {
    // The second point gives only x, so its y comes back as 0; each point section adds one entry
    // to the list.
    String xml = "<section name=\"path\"><section name=\"point\"><attribute key=\"x\" type=\"double\">1</attribute>"
        + "<attribute key=\"y\" type=\"double\">2</attribute></section>"
        + "<section name=\"point\"><attribute key=\"x\" type=\"double\">3</attribute></section></section>";
    PointList points = read(xml, new PointListAttribute()).getPoints();
    assertEquals(2, points.size());
    assertEquals(2, ((Point) points.get(0)).y, 0);
    assertEquals(3, ((Point) points.get(1)).x, 0);
    assertEquals(0, ((Point) points.get(1)).y, 0);
  }

  @Test
  public void writesLinksForEdgesAcrossGroups() throws Exception {
    b.base.Node member = graph.createNode();
    b.base.Node outside = graph.createNode();
    b.base.Edge edge = graph.createEdge(member, outside);
    // The inner serializer writes one fixed attribute, so its output can be seen inside whatever
    // the decorator adds.
    AttributeSerializer inner = (object, writer) -> writer.writeStringAttribute("inner", "yes");
    IdRegistry registry = new IdRegistry();
    // While no grouping exists, the decorator writes only the inner output and adds no attribute
    // of its own.
    assertEquals("<section name=\"element\">\n<attribute key=\"inner\" type=\"String\">yes</attribute>\n</section>\n",
        write(new DecoratingNodeWriter(inner, registry), edge));

    // After member is grouped with node, the same edge gets id 0, and the registry records a
    // PendingLink whose source id joins two ids with :: and whose target is n2.
    GroupingSupport.group(graph, member, node);
    Map attributes = read(write(new DecoratingNodeWriter(inner, registry), edge), new AttributeSource()).getAttributes();
    assertEquals(0, attributes.get("id"));
    assertEquals("yes", attributes.get("inner"));
    PendingLink link = (PendingLink) registry.getPendingLinks().get(0);
    assertEquals("n0::n1", link.sourceId);
    assertEquals("n2", link.targetId);
    assertEquals(0, link.edgeId);
  }

  @Test
  public void resolvesIconsAgainstTheGraphAddress() throws Exception {
    // Writes a 7 by 5 PNG into a temporary folder and points the graph's base URL there so the
    // relative name i.png can be found.
    File dir = folder.getRoot();
    ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "i.png"));
    graph.setBaseUrl(dir.toURI().toURL());
    EdgeLabelTarget label = layer.newLabel();
    Map attributes = new HashMap();
    attributes.put("icon", "i.png");
    AttributeApplier applier = new AttributeApplier();
    applier.setAttributes(attributes);
    applier.applyTo(label);
    label.setText("x");
    EdgeLabelTarget plain = layer.newLabel();
    plain.setText("x");
    // The icon makes the content taller than the same text without an icon by its height 5 plus 4
    // more.
    assertEquals(plain.getContentHeight() + 5 + 4, label.getContentHeight(), 1e-9);

    // With the base URL cleared, autoSizePolicy none is still applied, and it shows up as policy 4
    // on the new label.
    graph.setBaseUrl(null);
    attributes.put("autoSizePolicy", "none");
    EdgeLabelTarget unresolved = layer.newLabel();
    applier.applyTo(unresolved);
    assertEquals(4, unresolved.getAutoSizePolicy());
  }
}
