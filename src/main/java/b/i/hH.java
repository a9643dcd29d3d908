/*
 * The locator role of a context.
 */
package b.i;

public interface hH {
}
