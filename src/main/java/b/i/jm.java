/*
 * The layout role of a context.
 */
package b.i;

public interface jm {
}
