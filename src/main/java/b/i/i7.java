/*
 * The sizer role of a label configuration.
 */
package b.i;

public interface i7 {
}
