/*
 * Joins the graph and layout event listener interfaces into one type without adding methods.
 */
package app.table;

interface CompositeListener extends b.util.GraphEventListener, b.util.LayoutEventListener {
  // do nothing
}
