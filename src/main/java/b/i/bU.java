/*
 * The tooltip style role of a node realizer configuration.
 */
package b.i;

public interface bU {
}
