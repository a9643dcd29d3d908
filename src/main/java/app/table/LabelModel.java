/*
 * The state of a label: text, colours, font, alignment, rotation, icon and its placement beside
 * the text, visibility, user data, auto-size policy, size, insets and placement codes. The
 * renderers read the fields directly; where two of them read one property under two names, the
 * one setter writes both.
 */
package app.table;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.font.FontRenderContext;

import javax.swing.Icon;

import app.geom.Bounds2;
import app.geom.Point;

public abstract class LabelModel {
  public static final Insets DEFAULT_INSETS = new Insets(0, 0, 0, 0);
  public static final Insets EMPTY_INSETS = DEFAULT_INSETS;
  public static final boolean HTML_SUPPORTED = true;
  private static final FontRenderContext FONT_CONTEXT = new FontRenderContext(null, true, true);

  String text = "";
  Color color = Color.black;
  Color foreground = Color.black;
  Color background;
  Color lineColor;
  Font font = new Font("Dialog", Font.PLAIN, 12);
  byte alignment = 1;
  byte horizontalAlign = 1;
  double rotation;
  boolean visible = true;
  Icon icon;
  byte iconPosition = 2;
  byte iconVerticalAlign = 4;
  byte iconTextGap = 4;
  boolean underline;
  boolean drawUnderline;
  Object userData;
  byte autoSizePolicy;
  double width;
  double maxWidth;
  double height;
  double baseline;
  boolean measured;
  boolean autoWrap;
  Insets padding;
  Object lines;
  byte model;
  byte position;
  double offsetX;
  double offsetY;

  /**
   * The shared context labels are measured in; callers copy its transform before changing it.
   */
  public static FontRenderContext fontContext() {
    return FONT_CONTEXT;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text == null ? "" : text;
    updateLayout();
  }

  public Color getTextColor() {
    return color;
  }

  public void setTextColor(Color color) {
    this.color = color;
    this.foreground = color;
  }

  public Color getBackgroundColor() {
    return background;
  }

  public void setFill(Color fill) {
    this.background = fill;
  }

  public Color getLineColor() {
    return lineColor;
  }

  public void setLineColor(Color lineColor) {
    this.lineColor = lineColor;
  }

  public int getFontSize() {
    return font.getSize();
  }

  public void setFontSize(int size) {
    font = new Font(font.getName(), font.getStyle(), size);
    updateLayout();
  }

  public int getFontStyle() {
    return font.getStyle();
  }

  public void setFontStyle(int style) {
    font = new Font(font.getName(), style, font.getSize());
    updateLayout();
  }

  public String getFontName() {
    return font.getName();
  }

  public void setFontName(String name) {
    font = new Font(name, font.getStyle(), font.getSize());
    updateLayout();
  }

  public byte getAlignment() {
    return alignment;
  }

  public void setAlignment(byte alignment) {
    this.alignment = alignment;
    this.horizontalAlign = alignment;
  }

  public double getRotationAngle() {
    return rotation;
  }

  public void setRotationAngle(double degrees) {
    this.rotation = degrees;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void setIcon(Icon icon) {
    this.icon = icon;
    updateLayout();
  }

  public void setHorizontalTextPosition(byte position) {
    this.iconPosition = position;
    updateLayout();
  }

  public void setVerticalTextPosition(byte position) {
    this.iconVerticalAlign = position;
    updateLayout();
  }

  public void setIconTextGap(byte gap) {
    this.iconTextGap = gap;
    updateLayout();
  }

  public boolean isUnderlined() {
    return underline;
  }

  public void setUnderlined(boolean underlined) {
    this.underline = underlined;
    this.drawUnderline = underlined;
  }

  public Object getUserData() {
    return userData;
  }

  public void setUserData(Object userData) {
    this.userData = userData;
  }

  public byte getAutoSizePolicy() {
    return autoSizePolicy;
  }

  public void setAutoSizePolicy(byte policy) {
    this.autoSizePolicy = policy;
    updateLayout();
  }

  public double getContentWidth() {
    return width;
  }

  public double getContentHeight() {
    return height;
  }

  public void setContentSize(double width, double height) {
    this.width = width;
    this.maxWidth = width;
    this.height = height;
    this.baseline = height;
  }

  public void setSize(double width, double height) {
    setContentSize(width, height);
  }

  public Insets getInsets() {
    return padding;
  }

  public void setInsets(Insets insets) {
    this.padding = insets;
    updateLayout();
  }

  /**
   * Returns the size policy, the name the label renderer reads it under.
   */
  byte getSizePolicy() {
    return autoSizePolicy;
  }

  /**
   * Returns the insets, the name the label renderer reads them under.
   */
  Insets computeInsets() {
    return padding;
  }

  /**
   * Moves the label to the given offset from the corner it is placed against.
   */
  public void setOffset(double dx, double dy) {
    this.offsetX = dx;
    this.offsetY = dy;
  }

  /**
   * The top-left corner of the box the label's offset is measured from.
   */
  abstract Point origin();

  /**
   * The label's top-left corner in graph coordinates: its origin moved by its offset.
   */
  public Point getTextLocation() {
    Point origin = origin();
    return new Point(origin.x + offsetX, origin.y + offsetY);
  }

  public Bounds2 getBounds2() {
    Point location = getTextLocation();
    return new Bounds2(location.x, location.y, width, height);
  }

  /**
   * The label's box turned by its rotation about its lower-left corner.
   */
  graph.geom.Bounds getHitArea() {
    Point location = getTextLocation();
    graph.geom.Bounds area = new graph.geom.Bounds(location.x, location.y + height, width, height);
    area.setAngle(Math.toRadians(rotation));
    return area;
  }

  /**
   * The name of the label's configuration.
   */
  public abstract String getConfiguration();

  /**
   * Installs the named configuration; null puts back the label's default one.
   */
  public abstract void setConfiguration(String name);

  /**
   * Measures the label again after a change of its text or of what surrounds it.
   */
  abstract void updateLayout();

  public byte getModel() {
    return model;
  }

  public void setModel(byte model) {
    this.model = model;
  }

  public byte getPosition() {
    return position;
  }

  public void setPosition(byte position) {
    this.position = position;
  }
}
