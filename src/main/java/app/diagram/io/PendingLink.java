/*
 * A link between two written nodes, by their ids, for the edge of the given index.
 */
package app.diagram.io;

public class PendingLink {
  public final String sourceId;
  public final String targetId;
  public final int edgeId;

  public PendingLink(String sourceId, String targetId, int edgeId) {
    this.sourceId = sourceId;
    this.targetId = targetId;
    this.edgeId = edgeId;
  }
}
