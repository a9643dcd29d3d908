/*
 * Tracks one double value driven by a progress figure, and asks its owning Timeline to update when
 * that value moves.
 */
package app.table;

final class DoubleInterpolator {
    final Timeline owner;
    final double from;
    final double delta;
    private double current;
    private boolean started;

    DoubleInterpolator(Timeline owner, double from, double to) {
        this.owner = owner;
        this.from = from;
        // current starts at the end value, not at from.
        this.current = to;
        this.delta = to - from;
    }

    double value() {
        return this.current;
    }

    double compute(double progress) {
        return (progress < 0.0D && this.delta > 0.0D || progress > 0.0D && this.delta < 0.0D) && !Bounds.flag?this.from:this.from + progress;
    }

    void advance(double progress) {
        double value = this.compute(progress);
        // The first call always stores the value; later calls return early when it is unchanged
        // and otherwise store it and call owner.update().
        if(this.started) {
            if(this.current == value) {
                return;
            }

            this.current = value;
            this.owner.update();
            if(!Bounds.flag) {
                return;
            }
        }

        this.current = value;
        this.started = true;
    }
}
