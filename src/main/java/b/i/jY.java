/*
 * The painter role of a context.
 */
package b.i;

public interface jY {
}
