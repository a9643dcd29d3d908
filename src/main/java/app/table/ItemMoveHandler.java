/*
 * Moves a LayoutItem by turning the pointer position into an offset from an anchor Layer of the
 * item's Section. The coordinates are mapped with mapX and mapY, and their difference from the
 * anchor's x and y becomes the item's offset.
 */
package app.table;

public class ItemMoveHandler extends MoveAction {

  private LayoutItem layoutItem;

  public ItemMoveHandler(final LayoutItem layoutItem, final b.geom.Point source,
          final byte modifiers) {
    super(source, modifiers);
    this.layoutItem = layoutItem;
  }

  public LayoutItem getItem() {
    return layoutItem;
  }

  public void moveTo(final double x, final double y) {
    final double xo, yo;
    final Section section = layoutItem.getOwnerSection();
    // The source item is anchored to the source layer unless Layer.flag is set; then it uses the
    // target layer, as every other item does.
    if (section.getSourceItem() == layoutItem) {
      final Layer source = section.getSourceLayer();
      if ( Layer.flag ) {
        final Layer target = section.getTargetLayer();
        xo = target.getX();
        yo = target.getY();
      } else {
        xo = source.getX();
        yo = source.getY();
      }
    } else {
      final Layer target = section.getTargetLayer();
      xo = target.getX();
      yo = target.getY();
    }

    // Example: mapped point (150, 80) with its anchor at (100, 50) gives offset (50, 30).
    layoutItem.setOffset(mapX(x) - xo, mapY(y) - yo);
  }

}
