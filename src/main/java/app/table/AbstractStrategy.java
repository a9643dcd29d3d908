/*
 * Subclasses chain to the StrategyAccess constructor; the no-argument one is private.
 */
package app.table;

public abstract class AbstractStrategy {
    abstract void apply(Container graph);

    abstract double measure(Bounds bounds);

    abstract AbstractStrategy copy();

    private AbstractStrategy() {
    }

    AbstractStrategy(StrategyAccess access) {
        this();
    }
}
