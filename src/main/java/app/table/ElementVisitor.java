/*
 * Callback invoked with one GraphItem per visit.
 */
package app.table;

public interface ElementVisitor {
    void visit(GraphItem item);
}
