/*
 * The handle set role of a node realizer configuration.
 */
package b.i;

public interface hb {
}
