/*
 * The paint style role of a node realizer configuration.
 */
package b.i.a;

public interface z {
}
