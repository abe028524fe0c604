// Host stand-in: a rectangle of the host's diagram model.
package net.dalvavo.jmodel;

import net.dalvavo.golf.geom2D.Point2D;

public interface RectPresentation extends Presentation {
    Point2D getLocation();
}
