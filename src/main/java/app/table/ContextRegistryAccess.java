/*
 * Lets code of this package reach a constructor that is closed to others; it carries nothing.
 */
package app.table;

final class ContextRegistryAccess {
}
