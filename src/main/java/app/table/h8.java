/*
 * The fifth design component of a node port configuration.
 */
package app.table;

public interface h8 {
}
