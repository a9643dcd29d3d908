/*
 * The decorator role of a context.
 */
package b.i;

public interface cr {
}
