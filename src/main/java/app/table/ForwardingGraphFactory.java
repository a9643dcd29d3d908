/*
 * Wraps another GraphCopyFactory and records the link between each copy and its original in maps
 * supplied by the caller. copyNode stores copy to original in nodeOriginals and original to copy
 * in nodeCopies. copyEdge stores copy to original in edgeOriginals and appends the copy to
 * newEdges. The maps and list are the caller's own objects, filled in place.
 */
package app.table;

import java.util.Map;

class ForwardingGraphFactory implements b.util.GraphCopyFactory {
  private b.util.GraphCopyFactory delegate;
  private Map nodeOriginals;
  private Map nodeCopies;
  private Map edgeOriginals;
  private b.base.EdgeList newEdges; 
  ForwardingGraphFactory(b.util.GraphCopyFactory delegate, b.base.EdgeList newEdges, Map nodeOriginals, Map nodeCopies, Map edgeOriginals){
    this.delegate=delegate;
    this.nodeOriginals=nodeOriginals;
    this.nodeCopies=nodeCopies;
    this.edgeOriginals=edgeOriginals;
    this.newEdges=newEdges;
  }
  
  public b.base.Edge copyEdge(b.base.Graph target, b.base.Node sourceCopy, b.base.Node targetCopy, b.base.Edge original) {
    final b.base.Edge result = delegate.copyEdge(target,sourceCopy,targetCopy,original);
    edgeOriginals.put(result,original);
    this.newEdges.add(result);
    return result;
  }

  public b.base.Node copyNode(b.base.Graph source, b.base.Node originalNode) {
    final b.base.Node copy = delegate.copyNode(source, originalNode);
    nodeOriginals.put(copy, originalNode);
    nodeCopies.put(originalNode, copy);
    return copy;
  }

  public b.base.Graph getGraph() {
    return delegate.getGraph();
  }

  public void copyContents(b.base.Graph source, b.base.Graph target, Map originalsMap, Map copiesMap) {
    // Forwarded unchanged; only copies made through this object's copyNode and copyEdge are
    // recorded.
    delegate.copyContents(source, target, originalsMap, copiesMap);    
  }

  public void copyGraph(b.base.Graph source, b.base.Graph target) {
    delegate.copyGraph(source,target);    
  }
}
