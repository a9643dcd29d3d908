/*
 * The input state an interaction is asked about.
 */
package app.table;

public interface InputContext {
}
