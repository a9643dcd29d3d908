/*
 * The third design component of a node port configuration.
 */
package app.table;

public interface g3 {
}
