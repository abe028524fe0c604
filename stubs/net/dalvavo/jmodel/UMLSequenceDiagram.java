// Host stand-in: a sequence diagram of an interaction.
package net.dalvavo.jmodel;

import org.eclipse.uml2.uml.Interaction;

public interface UMLSequenceDiagram extends UMLDiagram {
    Interaction getInteraction();
}
