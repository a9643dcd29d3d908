/*
 * A graph as the copy and mapping helpers see it.
 */
package b.base;

public interface Graph {
}
