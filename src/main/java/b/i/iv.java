/*
 * The validator role of a label configuration.
 */
package b.i;

public interface iv {
}
