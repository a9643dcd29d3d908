/*
 * Hears changes of a graph's layout.
 */
package b.util;

public interface LayoutEventListener {
}
