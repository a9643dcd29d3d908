/*
 * A short tour of the library: builds a small labelled graph, measures and paints a label into a
 * PNG file, writes a node label as XML and reads it back into a new label, and hit-tests a point
 * on a canvas. Run after a build:
 *   java -Djava.awt.headless=true -cp target/classes example/Example.java
 */
package example;

import app.diagram.io.AttributeApplier;
import app.diagram.io.LabelNodeWriter;
import app.diagram.io.XmlAttributeWriter;
import app.diagram.io.XmlSettingsReader;
import app.geom.Point;
import app.table.Canvas;
import app.table.Container;
import app.table.HitResult;
import app.table.Layer;
import app.table.SectionTextElement;
import app.table.TextContainer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import javax.imageio.ImageIO;

/**
 * Runs the tour top to bottom, so the PNG and the XML come from the same "Start" label set up at
 * its beginning.
 */
public class Example {
  public static void main(String[] args) throws Exception {
    Container graph = new Container();
    b.base.Node start = graph.createNode();
    b.base.Node end = graph.createNode();
    // endBox is the end node's layer, moved to (150, 0) so that the later hit test at (152, 2)
    // aims two units right of and below its top-left corner.
    Layer endBox = graph.layerOf(end);
    endBox.setLocation(150, 0);
    b.base.Edge edge = graph.createEdge(start, end);
    TextContainer startLabel = graph.layerOf(start).newLabel();
    startLabel.setText("Start");
    startLabel.setTextColor(Color.blue);
    endBox.newLabel().setText("End");
    SectionTextElement edgeLabel = graph.sectionOf(edge).createLabel();
    edgeLabel.setText("leads to");
    System.out.println("graph: 2 nodes, 1 edge, labels \"Start\", \"End\" and \"leads to\"");

    System.out.printf("measured \"Start\": %.1f x %.1f%n", startLabel.getContentWidth(), startLabel.getContentHeight());
    // Math.ceil rounds the fractional measured size up so the image never cuts off the text's
    // edge, e.g. 30.2 x 14.6 gives a 31 x 15 image.
    int width = (int) Math.ceil(startLabel.getContentWidth());
    int height = (int) Math.ceil(startLabel.getContentHeight());
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    Point at = startLabel.getTextLocation();
    // The label paints at its own graph position, so shifting by minus its text location moves
    // that position to the image's origin.
    g.translate(-at.x, -at.y);
    startLabel.paint(g);
    g.dispose();
    File png = new File("target/example-label.png");
    // The file's parent is "target", which mkdirs creates if it does not exist yet, since
    // ImageIO.write cannot create directories.
    png.getParentFile().mkdirs();
    ImageIO.write(image, "png", png);
    System.out.println("painted \"Start\" into " + png.getPath() + " (" + width + " x " + height + ")");

    StringWriter xml = new StringWriter();
    XmlAttributeWriter writer = new XmlAttributeWriter(xml);
    // beginSection and endSection bracket the label's attributes so the document has one root
    // element, which the SAX parser in XmlSettingsReader requires.
    writer.beginSection("label");
    new LabelNodeWriter().write(startLabel, writer);
    writer.endSection();
    System.out.print("written as XML:\n" + xml);
    AttributeApplier applier = new AttributeApplier();
    XmlSettingsReader.read(new StringReader(xml.toString()), applier);
    // The read-back attributes go onto a fresh label of the end box, which then holds two labels.
    TextContainer copy = endBox.newLabel();
    applier.applyTo(copy);
    System.out.println("read back into a new label: \"" + copy.getText() + "\", colour " + copy.getTextColor()
        + ", font " + copy.getFontName() + " " + copy.getFontSize());

    // toView and toGraph offset by half the component's width and height, so the canvas is given a
    // size even though it is never shown.
    Canvas canvas = new Canvas(graph);
    canvas.setSize(400, 200);
    HitResult hit = canvas.getHitTester().hitTest(152, 2, 0, false);
    System.out.println("hit at (152, 2): " + (hit.isNode() ? "\"" + hit.getNode().getText() + "\"" : "nothing"));
    hit = canvas.getHitTester().hitTest(100, 100, 0, false);
    System.out.println("hit at (100, 100): " + (hit.isNode() ? "\"" + hit.getNode().getText() + "\"" : "nothing"));
  }
}
