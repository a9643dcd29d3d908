/*
 * The resolver role of a context: it is bound to each owner that switches to its context, before
 * the owner refreshes.
 */
package b.i;

public interface cg {
  void attach(app.table.ContextOwner owner);
}
