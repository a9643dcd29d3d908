/*
 * The bend handler role of a context.
 */
package b.i;

public interface jn {
}
