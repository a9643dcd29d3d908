/*
 * The label as the canvas, the editors and the configurations see it. updateLayout sizes it: a
 * label whose size follows its owner's box goes through TextPainter with its auto-size policy as
 * the kind, any other through LabelRenderer. paint draws such a label through TextPainter and any
 * other through the renderer its configuration names. Every label starts with the default
 * configuration of the shared ConfigRegistry, whose renderer is LabelRenderer; the component
 * classes are loaded on first use and cached here for the registry.
 */
package app.table;

import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.geom.Bounds2;
import app.geom.Point;

public abstract class TextElement extends LabelModel implements Element {
  static Class rendererClass;
  static Class drawableClass;
  static Class sizerClass;
  static Class boundsListenerClass;
  static Class validatorClass;

  private static final Map DEFAULTS = new HashMap();
  static {
    DEFAULTS.put(rendererClass = loadClass("b.i.ko"), LabelRenderer.INSTANCE);
  }
  private static final ConfigRegistry REGISTRY = new ConfigRegistry(DEFAULTS);
  private static final ConfigEntry DEFAULT_CONFIG = new ConfigEntry(new HashMap(), DEFAULTS, "default");

  ConfigEntry configuration = defaultConfig();
  int revision;

  public static ConfigRegistry getConfigRegistry() {
    return REGISTRY;
  }

  static Class loadClass(String name) {
    return ContextOwner.loadClass(name);
  }

  ConfigEntry defaultConfig() {
    return DEFAULT_CONFIG;
  }

  public String getConfiguration() {
    return configuration.name;
  }

  public void setConfiguration(String name) {
    REGISTRY.apply(this, name);
  }

  /**
   * Counts a change of the label.
   */
  void notifyChanged() {
    revision++;
  }

  /**
   * The labels of the layer or section that holds this label, in order.
   */
  abstract List holder();

  /**
   * The index of this label in its holder.
   */
  public int getIndex() {
    return holder().indexOf(this);
  }

  /**
   * The box of the holder's label at the index; an editor opens at its corner.
   */
  public Bounds2 getAnchor(int index) {
    return ((LabelModel) holder().get(index)).getBounds2();
  }

  public Bounds2 getBounds() {
    return getBounds2();
  }

  public boolean hitTest(double x, double y) {
    return LabelRenderer.INSTANCE.containsPoint(this, x, y);
  }

  /**
   * Whether the label's size follows its owner's box (auto-size policies 1 to 3); only a node
   * label has such a box.
   */
  boolean followsOwner() {
    return false;
  }

  void updateLayout() {
    if (followsOwner()) {
      TextPainter.INSTANCE.layoutText(this, fontContext(), autoSizePolicy);
    } else {
      LabelRenderer.INSTANCE.measureLabel(this, fontContext());
    }
    measured = true;
    autoWrap = true;
  }

  public void paint(Graphics2D g) {
    Bounds2 box = getBounds2();
    if (followsOwner()) {
      TextPainter.INSTANCE.drawText(this, g, box.x, box.y, box.width, box.height);
    } else {
      configuration.renderer.paintText(this, g, box.x, box.y, box.width, box.height);
    }
  }

  /**
   * Moves the label to a model parameter that gives its top-left corner.
   */
  void placeAt(Object parameter) {
    if (parameter instanceof Point) {
      Point corner = (Point) parameter;
      Point origin = origin();
      setOffset(corner.x - origin.x, corner.y - origin.y);
    }
  }
}
