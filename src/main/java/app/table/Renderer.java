/*
 * The renderer role of a label configuration, as the label renderer implements it.
 */
package app.table;

public interface Renderer extends b.i.ko {
}
