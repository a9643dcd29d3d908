/*
 * The label as the canvas, the editors and the configurations see it.
 */
package app.table;

public abstract class TextElement extends LabelModel {
}
