/*
 * The node label that a Layer creates.
 */
package app.table;

public class TextContainer extends EdgeLabelTarget {
}
