// Host stand-in: a kind of diagram of the host's diagram model.
package net.dalvavo.jmodel;

public interface UMLActivityDiagram extends UMLDiagram {
}
