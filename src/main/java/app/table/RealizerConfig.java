/*
 * Holds one named bundle of node components; name is fixed, and the other fields stay null until
 * NodeRealizerConfigs.build fills them.
 */
package app.table;

import b.i.*;

public final class RealizerConfig {
    final String name;
    z nodeStyle;
    cq edgeStyle;
    kh shapeStyle;
    b8 fillStyle;
    c4 geometry;
    ak arrowStyle;
    hb handles;
    hV borderStyle;
    hM extraStyle;
    it textStyle;
    g9 modelStyle;
    bQ portStyle;
    e4 labelStyle;
    public b.i.a.z paintStyle;
    cK clipStyle;
    jV listener;
    bU tooltipStyle;

    RealizerConfig(String name) {
        this.name = name;
    }
}
