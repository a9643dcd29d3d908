/*
 * The bindings role of a context.
 */
package b.i;

public interface dj {
}
