/*
 * An ordered list of edges.
 */
package b.base;

import java.util.ArrayList;

public class EdgeList extends ArrayList {
}
