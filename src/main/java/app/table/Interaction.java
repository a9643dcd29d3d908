/*
 * Something a user does with a canvas.
 */
package app.table;

public interface Interaction {
}
