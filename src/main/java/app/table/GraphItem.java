/*
 * An item of a graph that an ElementVisitor visits.
 */
package app.table;

public interface GraphItem {
}
