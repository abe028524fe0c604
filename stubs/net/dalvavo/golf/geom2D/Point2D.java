// Host stand-in: a point of the host's graphics kit, with value equality.
package net.dalvavo.golf.geom2D;

import java.util.Objects;

public class Point2D {
    private final double x;
    private final double y;

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof Point2D && ((Point2D) object).x == x && ((Point2D) object).y == y;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y);
    }
}
