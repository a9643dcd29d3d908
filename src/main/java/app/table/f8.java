/*
 * The first design component of a node port configuration.
 */
package app.table;

public interface f8 {
}
