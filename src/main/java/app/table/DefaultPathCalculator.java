/*
 * The path calculator every context starts with.
 */
package app.table;

public class DefaultPathCalculator implements b.i.fS {
}
