/*
 * The geometry role of a node realizer configuration.
 */
package b.i;

public interface c4 {
}
