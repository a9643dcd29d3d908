/*
 * Forwards a property's new text to a label, holding the model, host container and label only
 * through weak references, so this listener does not keep them from being collected. Each change
 * first executes a label edit for the label's edge or node and then sets the text, all between
 * beginUpdate and endUpdate on the host.
 */
package app.table;

import graph.base.EdgeLabelEdit;
import graph.base.NodeLabelEdit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

class WeakEventForwarder implements PropertyChangeListener {
    private final WeakReference modelRef;
    private final WeakReference hostRef;
    private final WeakReference textRef;

    WeakEventForwarder(Model model, Container host, LabelModel text) {
        this.modelRef = new WeakReference(model);
        this.hostRef = new WeakReference(host);
        this.textRef = new WeakReference(text);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // The new value must be a String; any referent that has already been collected arrives as
        // null.
        applyChange((Model) this.modelRef.get(), (Container) this.hostRef.get(), (LabelModel) this.textRef.get(), (String) evt.getNewValue());
    }

    private static void applyChange(Model model, Container host, LabelModel label, String newValue) {
        boolean enabled = Realizer.ENABLED;
        // The change is dropped when the host or the label is gone.
        if (host != null && label != null) {
            host.beginUpdate();

            try {
                recordEdit:
                {
                    if (label instanceof EdgeLabelTarget) {
                        host.execute(new EdgeLabelEdit(((EdgeLabelTarget) label).getEdge()).toAction());
                        if (!enabled) {
                            break recordEdit;
                        }
                    }

                    if (label instanceof NodeLabelTarget) {
                        host.execute(new NodeLabelEdit(((NodeLabelTarget) label).getNode()).toAction());
                    }
                }

                // With a model present the model sets the text; without one the label is updated
                // directly.
                if (model == null) {
                    label.setText(newValue);
                    if (enabled) {
                        model.setText(label, newValue);
                    }
                } else {
                    model.setText(label, newValue);
                }
            } finally {
                // endUpdate runs even when an edit or setText throws, so the two update calls stay
                // paired.
                host.endUpdate();
            }
        }

    }
}
