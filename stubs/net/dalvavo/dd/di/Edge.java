// Host stand-in: an edge of the host's diagrams, from the presentation that holds it to a target.
package net.dalvavo.dd.di;

import org.eclipse.emf.ecore.EObject;

public interface Edge extends EObject {
    EObject getTarget();
}
