/*
 * A placement preference that an edge label keeps beside its model parameter.
 */
package b.layout;

public interface EdgeLabelPreference {
}
