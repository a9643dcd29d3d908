/*
 * The pipeline role of a context.
 */
package b.i;

public interface ev {
}
