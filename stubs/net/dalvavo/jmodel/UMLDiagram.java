// Host stand-in: a diagram of the host's diagram model.
package net.dalvavo.jmodel;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public interface UMLDiagram extends EObject {
    List<Presentation> getPresentations();
}
