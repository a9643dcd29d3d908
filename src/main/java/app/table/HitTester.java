/*
 * Finds what lies at a point on a Canvas. It builds a HitResult from an iterator over the canvas
 * graph, and the canvas source decides which iterator. For detailed queries with bit 16 of mode
 * set, and a hit on an unlocked node, it then tries to narrow the hit to an element or the layer
 * node of that node. Bits 1 and 64 of mode choose which of these narrowings are attempted.
 */
package app.table;

import java.util.Iterator;

public class HitTester implements HitTestable {
   private Canvas view;
   private static final long SEED = Codes.create(-939259099915125110L, 1605819198893143027L, null).mixIn(50923277966041L);

   public HitTester(Canvas view) {
      this.view = view;
   }

   /**
    * When both bits 1 and 64 are set, the element is tried before the layer node. Bit 1 alone
    * tries only the layer node, and bit 64 alone tries only the element. For example, mode 81
    * (1+16+64) checks the element first. If no narrowing hits, the unchanged result is returned. A
    * narrowed hit comes back as a fresh HitResult that holds only that node or element.
    */
   public HitResult hitTest(double x, double y, int mode, boolean detailed) {
      HitResult result = this.createResult(this.getView(), this.getGraph(), x, y, mode, detailed);
      if(detailed && (mode & 16) != 0 && result.isNode() && !result.getNode().isLocked()) {
         if((mode & 1) != 0 && (mode & 64) != 0) {
            TextContainer node = result.getNode();
            Layer layer = node.getLayer();
            if(layer != null) {
               // An element is looked up only when the node's kind is an ElementFinder. Otherwise
               // only the layer node can be hit.
               if(node.getKind() instanceof ElementFinder) {
                  Element element = ElementFinder.find(layer, node.getElementIndex());
                  if(element != null && element.isVisible() && element.hitTest(x, y)) {
                     return resultForElement(element);
                  }

                  if(layer.getNode() != null && layer.hitTest(x, y)) {
                     return resultForObject(layer.getNode());
                  }
               } else if(layer.getNode() != null && layer.hitTest(x, y)) {
                  return resultForObject(layer.getNode());
               }
            }
         } else if((mode & 1) != 0) {
            Layer layer = result.getNode().getLayer();
            if(layer != null && layer.getNode() != null && layer.hitTest(x, y)) {
               return resultForObject(layer.getNode());
            }
         } else if((mode & 64) != 0) {
            TextContainer node = result.getNode();
            Layer layer = node.getLayer();
            if(layer != null && node.getKind() instanceof ElementFinder) {
               Element element = ElementFinder.find(layer, node.getElementIndex());
               if(element != null && element.isVisible() && element.hitTest(x, y)) {
                  return resultForElement(element);
               }
            }
         }
      }

      return result;
   }

   /**
    * Overridable step that builds the initial result from the graph iterator, the point and the
    * detailed flag.
    */
   protected HitResult createResult(Canvas view, Container graph, double x, double y, int mode, boolean detailed) {
      return new HitResult(graph, hitIterator(view, graph, mode), x, y, detailed);
   }

   protected Canvas getView() {
      return this.view;
   }

   protected Container getGraph() {
      return this.getView().getGraph();
   }

   /**
    * A canvas whose source is an EdgeSource uses its primary source when its zoom is at least its
    * label zoom, and its secondary source otherwise. Any other source, or a set Layer.branchFlag,
    * leads to EmptySource.
    */
   private static Iterator hitIterator(Canvas view, Container graph, int mode) {
      long mixed = SEED ^ 0x80241daeadeL;
      HitSource source;
      chooseSource: {
         if(view.getCanvasSource() instanceof EdgeSource) {
            EdgeSource edgeSource = (EdgeSource)view.getCanvasSource();
            source = view.getZoom() >= view.getLabelZoom()?edgeSource.primarySource():edgeSource.secondarySource();
            if(!Layer.branchFlag) {
               break chooseSource;
            }
         }

         source = new EmptySource();
      }

      // unless invisible elements are requested, only visible hits are reported
      if(!Boolean.TRUE.equals(view.getClientProperty("Graph2DView.hitTestInvisibleElements"))) {
         int enabled = 1;
         return new b.view.FilterIterator(source.createIterator(graph, mode), new HitFilter(graph, enabled, enabled, enabled, enabled));
      } else {
         return source.createIterator(graph, mode);
      }
   }

   private static HitResult resultForObject(b.graph.Node node) {
      HitResult result = new HitResult();
      result.setNode(node);
      return result;
   }

   private static HitResult resultForElement(Element element) {
      HitResult result = new HitResult();
      result.setElement(element);
      return result;
   }
}
