/*
 * The mapper role of a context.
 */
package b.i;

public interface H {
}
