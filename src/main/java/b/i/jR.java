/*
 * The drawable role of a label configuration.
 */
package b.i;

public interface jR {
}
