/*
 * The bounds listener role of a label configuration.
 */
package b.i;

public interface hs {
}
