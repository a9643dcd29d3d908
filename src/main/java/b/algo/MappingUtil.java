/*
 * Takes the edges and nodes a MapTask runs over as fixed lists, so that the task may add to the
 * graphs they come from.
 */
package b.algo;

import java.util.ArrayList;
import java.util.Collection;

public class MappingUtil {
  public static Collection sourceOf(Collection edges) {
    return new ArrayList(edges);
  }

  public static Collection targetOf(Collection nodes) {
    return new ArrayList(nodes);
  }
}
