/*
 * The commands of a canvas, offered as buttons: each button hands its code and the canvas of its
 * event to handle. Code 0 is SELECT, which edits the text of what is selected.
 */
package app.table;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.SwingUtilities;

public class Targets {
  static final Object SELECT = "Select";

  private final Canvas canvas;

  public Targets(Canvas canvas) {
    this.canvas = canvas;
  }

  public Action createSelectButton() {
    return new ButtonAction(this, SELECT.toString());
  }

  /**
   * The canvas an event comes from, or inside; else the given one.
   */
  static Canvas resolveCanvas(ActionEvent event, Canvas given) {
    Object source = event.getSource();
    if (source instanceof Canvas) {
      return (Canvas) source;
    }
    if (source instanceof Component) {
      Canvas canvas = (Canvas) SwingUtilities.getAncestorOfClass(Canvas.class, (Component) source);
      if (canvas != null) {
        return canvas;
      }
    }
    return given;
  }

  static Layer findLayer(Container graph, Object node) {
    return graph.layerOf((b.base.Node) node);
  }

  Object resolve(ActionEvent event) {
    return resolveCanvas(event, canvas);
  }

  void handle(byte code, Object target) {
    if (code == 0 && target instanceof Canvas) {
      new SelectAction().applyTo((Canvas) target);
    }
  }
}
