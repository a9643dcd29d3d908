/*
 * The collector role of a context.
 */
package b.i;

public interface kL {
}
