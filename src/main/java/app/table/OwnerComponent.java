/*
 * Marks the graph its holder canvas shows as owned by an owner, under OWNER_KEY, and keeps the mark
 * on the graph the canvas shows when it swaps graphs.
 */
package app.table;

import java.beans.PropertyChangeEvent;

public class OwnerComponent {
  static final Object OWNER_KEY = OwnerComponent.class;

  private final Object owner;
  final Canvas holder;

  public OwnerComponent(Canvas holder, Object owner) {
    this.holder = holder;
    this.owner = owner;
    OwnerChangeListener listener = new OwnerChangeListener(this);
    holder.addPropertyChangeListener(Canvas.GRAPH_PROPERTY, listener);
    listener.propertyChange(new PropertyChangeEvent(holder, Canvas.GRAPH_PROPERTY, null, holder.getGraph()));
  }

  static Object getOwner(OwnerComponent component) {
    return component.owner;
  }

  static Object findOwner(graph.base.Graph graph) {
    return graph.getAttribute(OWNER_KEY);
  }
}
