/*
 * The router role of a context.
 */
package b.i;

public interface hx {
}
