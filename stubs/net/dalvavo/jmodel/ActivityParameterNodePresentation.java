// Host stand-in: a presentation of an activity parameter node.
package net.dalvavo.jmodel;

public interface ActivityParameterNodePresentation extends Presentation {
    RectPresentation getRectPresentation();
}
