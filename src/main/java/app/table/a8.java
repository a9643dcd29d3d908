/*
 * The fourth design component of a node port configuration.
 */
package app.table;

public interface a8 {
}
