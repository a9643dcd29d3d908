/*
 * Hands each property change to its listeners in the order they were added.
 */
package app.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

class ListenerChain implements PropertyChangeListener {
  private final List listeners = new ArrayList();

  void add(PropertyChangeListener listener) {
    listeners.add(listener);
  }

  public void propertyChange(PropertyChangeEvent evt) {
    for (Object listener : listeners) {
      ((PropertyChangeListener) listener).propertyChange(evt);
    }
  }
}
