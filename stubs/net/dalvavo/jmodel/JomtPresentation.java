// Host stand-in: a presentation that may show a stereotype's icon.
package net.dalvavo.jmodel;

public interface JomtPresentation extends Presentation {
    int getNotation();

    Object getIcon();
}
