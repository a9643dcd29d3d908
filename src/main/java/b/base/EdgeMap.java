/*
 * A value for each edge.
 */
package b.base;

import java.util.HashMap;

public class EdgeMap extends HashMap {
}
