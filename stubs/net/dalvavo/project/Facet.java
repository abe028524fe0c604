// Host stand-in: a facet of a project: the model elements and diagrams it holds, and the version
// of the document they were saved with.
package net.dalvavo.project;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Facet extends EObject {
    EList<EObject> getContents();

    int getVersion();
}
