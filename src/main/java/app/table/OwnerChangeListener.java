/*
 * Keeps an owner marker on a holder's graph in step with graph changes. When the watched property
 * swaps graphs, the old graph loses its OWNER_KEY attribute only if that attribute is this
 * component's owner, compared by identity. The holder's current graph receives that owner when
 * findOwner finds none there.
 */
package app.table;

import graph.base.Graph;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OwnerChangeListener implements PropertyChangeListener {
    private final OwnerComponent owner;

    OwnerChangeListener(OwnerComponent owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        Graph oldGraph = (Graph) evt.getOldValue();
        if (oldGraph != null) {
            Object ownerAttr = oldGraph.getAttribute(OwnerComponent.OWNER_KEY);
            if (ownerAttr == OwnerComponent.getOwner(this.owner)) {
                oldGraph.removeAttribute(OwnerComponent.OWNER_KEY);
            }
        }

        Object currentOwner = OwnerComponent.findOwner(this.owner.holder.getGraph());
        if (currentOwner == null) {
            this.owner.holder.getGraph().setAttribute(OwnerComponent.OWNER_KEY, OwnerComponent.getOwner(this.owner));
        }

    }
}
