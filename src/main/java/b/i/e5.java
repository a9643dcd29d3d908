/*
 * The finder role of a context.
 */
package b.i;

public interface e5 {
}
