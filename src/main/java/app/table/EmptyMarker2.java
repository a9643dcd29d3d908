/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package app.table;

class EmptyMarker2 {
	
}
