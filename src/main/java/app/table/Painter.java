/*
 * What paints a dragged layer.
 */
package app.table;

public interface Painter {
}
