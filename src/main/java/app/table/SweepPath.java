/*
 * Moves a Bounds from a start pose to an end pose. The constructor fixes the shortest signed turn
 * between the two angles, and interpolate updates the shared current Bounds. For w2 strictly
 * between 0 and 1 it blends location and angle; otherwise it snaps to the end pose (w2 at least 1)
 * or the start pose.
 */
package app.table;

import graph.geom.Bounds;

final class SweepPath {
    final Bounds current;
    private final Bounds start;
    private final Bounds end;
    private final double startAngle;
    private final double sweepAngle;

    SweepPath(Bounds start, Bounds end) {
        this.start = start;
        this.startAngle = start.getAngle();
        this.end = end;
        // shortest signed rotation from the start angle to the end angle
        double a = end.getAngle() - this.startAngle;
        if (a != 0.0) {
            boolean cc = a < 0.0;
            if (cc) {
                a = -a;
            }

            if (a > 2 * Math.PI) {
                a -= 2 * Math.PI * Math.floor(a / (2 * Math.PI));
            }

            boolean gt = a > Math.PI;
            if (gt) {
                a = 2 * Math.PI - a;
            }

            if (gt ^ cc) {
                a = -a;
            }
        }

        this.sweepAngle = a;
        this.current = new Bounds(start);
    }

    void interpolate(double w1, double w2) {
        boolean enabled = Realizer.ENABLED;
        boolean between = 0.0 < w2;
        if (between && w2 < 1.0) {
            // Location is w1·start + w2·end with the weights used as given, so a point on the
            // segment needs w1 + w2 = 1; the angle advances by the fraction w2 of the sweep.
            this.current.setLocation(w1 * this.start.getX() + w2 * this.end.getX(), w1 * this.start.getY() + w2 * this.end.getY());
            this.current.setAngle(this.startAngle + w2 * this.sweepAngle);
            if (!enabled) {
                return;
            }
        }

        if (between) {
            this.current.setLocation(this.end.getX(), this.end.getY());
            this.current.setDirection(this.end.getDirectionX(), this.end.getDirectionY());
            if (!enabled) {
                return;
            }
        }

        this.current.setLocation(this.start.getX(), this.start.getY());
        this.current.setDirection(this.start.getDirectionX(), this.start.getDirectionY());
    }
}
