/*
 * Collects the attributes of one element by key and reads them back typed: a missing key gives "",
 * 0 or false. As a SettingsListener it fills itself from a settings document; a section whose name
 * was registered collects into that child instead, and when the child's section ends this source's
 * addPointFrom hook is called with it.
 */
package app.diagram.io;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttributeSource implements SettingsListener {
  protected Map attributes;
  private final Map children = new HashMap();
  /** The registered child of each open section, or null for a section no child is registered for. */
  private final List openChildren = new ArrayList();

  public AttributeSource() {
    reset();
  }

  public void reset() {
    attributes = new HashMap();
    openChildren.clear();
  }

  public void registerAttribute(String elementName, AttributeSource child) {
    children.put(elementName, child);
  }

  public Map getAttributes() {
    return attributes;
  }

  public String getString(String key) {
    Object value = attributes.get(key);
    return value == null ? "" : String.valueOf(value);
  }

  public int getInt(String key) {
    try {
      return Integer.parseInt(getString(key));
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  public double getDouble(String key) {
    try {
      return Double.parseDouble(getString(key));
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  public boolean getBoolean(String key) {
    return Boolean.valueOf(getString(key)).booleanValue();
  }

  /**
   * Called when the section of a registered child ends; this base keeps nothing of it.
   */
  public void addPointFrom(AttributeSource child) {
  }

  public void beginScope(String scope) {
    AttributeSource child = (AttributeSource) children.get(scope);
    if (child != null) {
      child.reset();
    }
    openChildren.add(child);
  }

  public void endScope(String scope) {
    AttributeSource child = (AttributeSource) openChildren.remove(openChildren.size() - 1);
    if (child != null) {
      addPointFrom(child);
    }
  }

  public void stringAttribute(String key, String value) {
    target().attributes.put(key, value);
  }

  public void numberAttribute(String key, Number value) {
    target().attributes.put(key, value);
  }

  private AttributeSource target() {
    for (int i = openChildren.size() - 1; i >= 0; i--) {
      if (openChildren.get(i) != null) {
        return (AttributeSource) openChildren.get(i);
      }
    }
    return this;
  }
}
