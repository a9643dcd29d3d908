/*
 * The path calculator role of a context.
 */
package b.i;

public interface fS {
}
