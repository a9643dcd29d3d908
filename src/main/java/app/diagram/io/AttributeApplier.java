/*
 * Copies attribute values held by the AttributeSource base onto a LabelModel. Named values are
 * turned into byte or int constants through the static lookup tables and the small parse methods.
 * applyTo reads one key after another, and most keys are applied only when their string is
 * non-empty, so the model keeps its current setting otherwise. Placement depends on the kind of
 * label: EdgeLabelTarget labels use the anchor, resize-handle and port-constraint tables, while
 * NodeLabelTarget labels use the model and position tables or a port lookup at given coordinates.
 */
package app.diagram.io;

import app.diagram.ColorParser;
import app.table.EdgeLabelTarget;
import app.table.LabelModel;
import app.table.Bounds;
import app.table.Container;
import app.table.NodeLabelTarget;
import app.util.Logger;
import app.util.UserDataResolver;

import java.awt.Font;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Applies the collected attributes onto the corresponding LabelModel.
 */
public class AttributeApplier extends AttributeSource {
  /**
   * Maps eight compass names to positions 104–111; when the anchor matches one of them, applyTo
   * picks model 5 or the model named by the "model" key.
   */
  public static final Map resizeHandles;

  /**
   * Maps nine anchor names to positions 100–120; a match here is checked before resizeHandles and
   * always forces model 1.
   */
  public static final Map textAnchors;
  /**
   * Model names used for EdgeLabelTarget labels, looked up from the "model" key.
   */
  public static final Map portConstraints;
  /**
   * Model names used for NodeLabelTarget labels, looked up from the "model" key.
   */
  public static final Map edgeLabelModels;
  /**
   * Position names used for NodeLabelTarget labels, looked up from the "position" key.
   */
  public static final Map edgeLabelPositions;
  /**
   * Values combine bit flags, for example "target_right" is 34 = target 2 | right 32, and
   * "center_on_edge" is 12 = center 4 | on_edge 8.
   */
  public static final Map relativeLabelPositions;

  /**
   * Stores the given map by reference, so later changes to it are seen by applyTo.
   */
  public void setAttributes(Map map) {
    this.attributes = map;
  }

  public void resetAttributes() {
    this.attributes = new HashMap(23);
  }

  /**
   * Applies the attributes of this object that are present to the given label model.
   */
  public void applyTo(LabelModel model) {
    // In each step the string only serves as a presence check; an empty string leaves that model
    // property unchanged.
    String sValue = getString("text");
    if (!"".equals(sValue)) {
      model.setText(sValue);
    }

    sValue = getString("configuration");
    if (!"".equals(sValue)) {
      model.setConfiguration(sValue);
    }

    sValue = getString("fill");
    if (!"".equals(sValue)) {
      model.setFill(ColorParser.parseColor(sValue));
    }

    sValue = getString("color");
    if (!"".equals(sValue)) {
      model.setTextColor(ColorParser.parseColor(sValue));
    }

    sValue = getString("outline");
    if (!"".equals(sValue)) {
      model.setLineColor(ColorParser.parseColor(sValue));
    }

    sValue = getString("fontSize");
    if (!"".equals(sValue)) {
      // The value is read again through getInt; the string is used only to decide whether to apply
      // it.
      model.setFontSize(getInt("fontSize"));
    }

    sValue = getString("fontStyle");
    if (!"".equals(sValue)) {
      model.setFontStyle(parseFontStyle(sValue));
    }

    sValue = getString("fontName");
    if (!"".equals(sValue)) {
      model.setFontName(sValue);
    }

    sValue = getString("alignment");
    if (!"".equals(sValue)) {
      model.setAlignment(parseAlignment(sValue));
    }
    
    sValue = getString("rotationAngle");
    if (!"".equals(sValue)) {
      model.setRotationAngle(getDouble("rotationAngle"));
    }

    sValue = getString("visible");
    if (!"".equals(sValue)) {
      model.setVisible(getBoolean("visible"));
    }
    
    sValue = getString("icon");
    if (!"".equals(sValue)) {
      // The base URL for relative icon paths comes from the graph of the edge label's owner or the
      // node label's holder.
      Container graph = null;
      if (model instanceof EdgeLabelTarget) {
        graph = (Container)((EdgeLabelTarget)model).getOwner().getGraph();
      } else if (model instanceof NodeLabelTarget) {
        graph = (Container)((NodeLabelTarget)model).getHolder().getGraph();
      }      
      URL baseURL = graph.getBaseUrl();
      // An icon is set only when the text resolves to a URL, either on its own or relative to the
      // graph's base URL.
      URL iconURL = resolveUrl(sValue, baseURL);
      if (iconURL != null) {
        ImageIcon icon = new ImageIcon(iconURL);
        model.setIcon(icon);
      }
    }    
    
    sValue = getString("horizontalTextPosition");
    if (!"".equals(sValue)) {
      model.setHorizontalTextPosition(parseHorizontalTextPosition(sValue));
    }

    sValue = getString("verticalTextPosition");    
    if (!"".equals(sValue)) {
      model.setVerticalTextPosition(parseVerticalTextPosition(sValue));
    }

    sValue = getString("iconTextGap");
    if (!"".equals(sValue)) {
      // The gap is narrowed to a byte, so values outside -128..127 wrap around; for example 200
      // becomes -56.
      model.setIconTextGap((byte)getInt("iconTextGap"));
    }
    
    // Unlike the steps above, this is not guarded, so every call overwrites the underline flag.
    model.setUnderlined(getBoolean("underlineText"));

    // Both keys are required; the class name goes through resolveClassName before Class.forName,
    // and the loaded class is passed to the resolver together with the data string.
    if ( attributes.containsKey("userdata") 
      && attributes.containsKey("userdataclass"))
    {
      String userdata = getString("userdata");
      String userdataclass = getString("userdataclass");

      try {
        model.setUserData(UserDataResolver.getInstance().
                          resolve(userdata, Class.forName(resolveClassName(userdataclass))));
      } catch (Exception exc) {
        Logger.log("Could not parse userdata " + userdata + " [" + 
                   userdataclass + "] " + exc);
      } catch (LinkageError err) { 
        Logger.log("Could not parse userdata " + userdata + " [" + 
                   userdataclass + "] " + err);
      }
    }

    if (attributes.containsKey("autoSizePolicy")) {
      // Unknown policy names map to 0 through parseAutoSizePolicy.
      model.setAutoSizePolicy(parseAutoSizePolicy(getString("autoSizePolicy")));
    }

    String anchor = getString("anchor");
    if (model instanceof EdgeLabelTarget) {
      EdgeLabelTarget target = (EdgeLabelTarget)model;
      // Lookup order is text anchors, then resize handles, then the model key and explicit
      // coordinates; for example anchor "tl" gives model 1 and position 117.
      Object obj = textAnchors.get(anchor);
      if (obj instanceof Byte) {
        model.setModel((byte)1);
        model.setPosition(((Byte)obj).byteValue());
      } else {
        obj = resizeHandles.get(anchor);
        if (obj instanceof Byte) {
          // An unknown model name leaves the model unchanged, while a missing model key selects
          // model 5.
          if (attributes.containsKey("model")) {
            Object modelObj = portConstraints.get(getString("model"));
            if (modelObj instanceof Byte) {
              model.setModel(((Byte)modelObj).byteValue());
            }
          } else {
            model.setModel((byte)5);
          }
          model.setPosition(((Byte)obj).byteValue());
        } else {
          if (attributes.containsKey("model")) {
            obj = portConstraints.get(getString("model"));
            if (obj instanceof Byte) {
              model.setModel(((Byte)obj).byteValue());
            }
          }
          // Explicit coordinates override any model set just above with model 4 and store an
          // offset relative to the layout bounds; x=50, y=30 with bounds at (20,10) gives offset
          // (30,20).
          if (attributes.containsKey("x") && attributes.containsKey("y")) {
            model.setModel((byte)4);
            
            Bounds b = target.getLayoutBounds();
            if (b != null) {
              target.setOffset(getDouble("x") - b.getX(), 
                               getDouble("y") - b.getY());
            }
          }
        }
      }
      // Applied whatever anchor branch was taken.
      if (attributes.containsKey("borderDistance")) {
        target.setBorderDistance(getDouble("borderDistance"));
      }

    } else if (model instanceof NodeLabelTarget) {
      NodeLabelTarget target = (NodeLabelTarget)model;
      if (attributes.containsKey("model")) {
        Object obj = edgeLabelModels.get(getString("model"));
        if (obj instanceof Byte) {
          model.setModel(((Byte)obj).byteValue());
        }
      }
      // A position key takes precedence; coordinates are used only without one, to find a port at
      // that point and add it.
      if (attributes.containsKey("position")) {
        Object obj = edgeLabelPositions.get(getString("position"));
        if (obj instanceof Byte) {
          byte pos = ((Byte)obj).byteValue();
          model.setPosition(pos);
        }
      } else if (attributes.containsKey("x") && attributes.containsKey("y")) {
        Object obj = target.lookupPortAt(getDouble("x"), getDouble("y"));
        if (obj != null) {
          ((NodeLabelTarget)model).addPort(obj);
        }
      }
    }
    
    // Content size is set only when both width and height are present; width alone does nothing.
    if (!(getAttributes().containsKey("contentWidth"))) return;
    if (getAttributes().containsKey("contentHeight")) {
      model.setContentSize(getDouble("contentWidth"), getDouble("contentHeight"));
    }
  }

  /**
   * Protected so that subclasses can change how stored class names map to loadable names.
   */
  protected String resolveClassName(String className)  {
    return ClassResolver.resolve(className);
  }

  /**
   * Converts the given auto size policy name into its byte constant,
   * returns 0 if the string is not recognized.
   */  
  public static byte parseAutoSizePolicy(String text) {
    // Comparisons are exact and case-sensitive, and a null text throws NullPointerException
    // because equals is called on it.
    if (text.equals("node_size")) {
      return 3;
    } else if (text.equals("none")) {
      return 4;
    } else if (text.equals("node_width")) {
      return 1;
    } else if (text.equals("node_height")) {
      return 2;
    } else {
      return 0;
    }
  }
  
  public static int parseFontStyle(String text) {
    // "bolditalic" combines both flags, BOLD 1 | ITALIC 2 = 3; any other text, including "Bold",
    // gives PLAIN.
    if (text.equals("bolditalic")) {
      return Font.BOLD | Font.ITALIC;
    } else if (text.equals("bold")) {
      return Font.BOLD;
    } else if (text.equals("italic")) {
      return Font.ITALIC;
    } else {
      return Font.PLAIN;
    }
  }

  /**
   * Converts s into the corresponding horizontal text position constant,
   * returns 2 if the string is not recognized.
   */  
  public static byte parseHorizontalTextPosition(String s) {
    // Only exact lowercase names match; every other string falls through to 2.
    if (s.equals("left")) {
      return 8;
    } else if (s.equals("right")) {
      return 16;
    } else if (s.equals("left_aligned")) {
      return 32;
    } else if (s.equals("right_aligned")) {
      return 64;
    } else {
      return 2;
    }    
  }

  /**
   * Converts s into the corresponding vertical text position constant,
   * returns 4 if the string is not recognized.
   */
  public static byte parseVerticalTextPosition(String s) {
    // "bottom" and every unrecognized name share the result 4.
    if (s.equals("top")) {
      return 1;
    } else if (s.equals("center")) {
      return 2;
    } else {
      return 4;
    }    
  }
 
  /**
   * Converts s into the corresponding alignment constant,
   * returns 1 if the string is not recognized.
   */
  public static byte parseAlignment(String s) {
    if (s.equals("left")) {
      return 0;
    } else if (s.equals("right")) {
      return 2;
    } else {
      return 1;
    }    
  }

  URL resolveUrl(String text, URL baseUrl) {
    try {
      // Text with a scheme parses here directly; text without one throws MalformedURLException and
      // is retried relative to baseUrl.
      return new URL(text);
    } catch(MalformedURLException e) {
      try {
        // A relative path replaces the last path segment of the base URL; a null baseUrl makes the
        // text parse as absolute, so it fails again.
        return new URL(baseUrl, text);
      } catch(MalformedURLException ex) {
        // Null tells applyTo to skip setting the icon.
        return null;
      }
    }
  }

  static {
    // All tables are filled once, when the class loads, and are shared by every instance.
    portConstraints = new HashMap(11);
    portConstraints.put("free", new Byte((byte) 4));
    portConstraints.put("sides", new Byte((byte) 3));
    portConstraints.put("corners", new Byte((byte) 0));
    portConstraints.put("eight_pos", new Byte((byte) 5));
    portConstraints.put("sandwich", new Byte((byte) 2));
    portConstraints.put("internal", new Byte((byte) 1));
    portConstraints.put("edge_opposite", new Byte((byte) 6));

    resizeHandles = new HashMap(11);
    resizeHandles.put("n", new Byte((byte) 108));
    resizeHandles.put("nw", new Byte((byte) 104));
    resizeHandles.put("ne", new Byte((byte) 105));
    resizeHandles.put("w", new Byte((byte) 111));
    resizeHandles.put("e", new Byte((byte) 110));
    resizeHandles.put("sw", new Byte((byte) 107));
    resizeHandles.put("s", new Byte((byte) 109));
    resizeHandles.put("se", new Byte((byte) 106));

    textAnchors = new HashMap(11);
    textAnchors.put("c", new Byte((byte) 100));
    textAnchors.put("t", new Byte((byte) 102));
    textAnchors.put("tl", new Byte((byte) 117));
    textAnchors.put("tr", new Byte((byte) 118));
    textAnchors.put("r", new Byte((byte) 116));
    textAnchors.put("l", new Byte((byte) 115));
    textAnchors.put("bl", new Byte((byte) 119));
    textAnchors.put("b", new Byte((byte) 101));
    textAnchors.put("br", new Byte((byte) 120));

    edgeLabelModels = new HashMap(23);
    edgeLabelModels.put("centered", new Byte((byte) 1));
    edgeLabelModels.put("center_slider", new Byte((byte) 5));
    edgeLabelModels.put("side_slider", new Byte((byte) 6));
    edgeLabelModels.put("free", new Byte((byte) 4));
    edgeLabelModels.put("two_pos", new Byte((byte) 0));
    edgeLabelModels.put("three_center", new Byte((byte) 3));
    edgeLabelModels.put("six_pos", new Byte((byte) 2));

    edgeLabelPositions = new HashMap(23);
    edgeLabelPositions.put("center", new Byte((byte) 12));
    edgeLabelPositions.put("tcentr", new Byte((byte) 18));
    edgeLabelPositions.put("scentr", new Byte((byte) 17));
    edgeLabelPositions.put("anywhere", new Byte((byte) 99));
    edgeLabelPositions.put("stail", new Byte((byte) 15));
    edgeLabelPositions.put("ttail", new Byte((byte) 16));
    edgeLabelPositions.put("tail", new Byte((byte) 11));
    edgeLabelPositions.put("shead", new Byte((byte) 13));
    edgeLabelPositions.put("thead", new Byte((byte) 14));
    edgeLabelPositions.put("head", new Byte((byte) 10));

    relativeLabelPositions = new HashMap(20);
    relativeLabelPositions.put("target", new Byte((byte) 2));
    relativeLabelPositions.put("target_right", new Byte((byte) 34));
    relativeLabelPositions.put("target_left", new Byte((byte) 18));
    relativeLabelPositions.put("target_on_edge", new Byte((byte) 10));
    relativeLabelPositions.put("source", new Byte((byte) 1));
    relativeLabelPositions.put("source_right", new Byte((byte) 33));
    relativeLabelPositions.put("source_left", new Byte((byte) 17));
    relativeLabelPositions.put("source_on_edge", new Byte((byte) 9));
    relativeLabelPositions.put("center", new Byte((byte) 4));
    relativeLabelPositions.put("center_right", new Byte((byte) 36));
    relativeLabelPositions.put("center_left", new Byte((byte) 20));
    relativeLabelPositions.put("center_on_edge", new Byte((byte) 12));
    relativeLabelPositions.put("anywhere", new Byte((byte) 0));
    relativeLabelPositions.put("left", new Byte((byte) 16));
    relativeLabelPositions.put("right", new Byte((byte) 32));
    relativeLabelPositions.put("on_edge", new Byte((byte) 8));
  }
}
