/*
 * The clip style role of a node realizer configuration.
 */
package b.i;

public interface cK {
}
