/*
 * The factory role of a context.
 */
package b.i;

public interface jJ {
}
