/*
 * The clipper role of a context.
 */
package b.i;

public interface c7 {
}
