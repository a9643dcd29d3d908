/*
 * Declares no fields or methods, only a package-private constructor.
 */
package app.table;

class EmptyMarker {
    EmptyMarker() {
    }
}
