/*
 * The edge label that a Section creates.
 */
package app.table;

public class SectionTextElement extends NodeLabelTarget {
}
