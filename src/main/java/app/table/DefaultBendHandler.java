/*
 * The bend handler every context starts with.
 */
package app.table;

public class DefaultBendHandler implements b.i.jn {
}
