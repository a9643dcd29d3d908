/*
 * The sorter role of a context.
 */
package b.i;

public interface bV {
}
