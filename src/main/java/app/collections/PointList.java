/*
 * An ordered list of app.geom.Point.
 */
package app.collections;

import java.util.ArrayList;

public class PointList extends ArrayList {
}
