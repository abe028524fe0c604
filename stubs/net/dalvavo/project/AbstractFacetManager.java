// Host stand-in: the base of the facet managers that the host application calls to create, load and
// query the models of a project's facet.
package net.dalvavo.project;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;

public abstract class AbstractFacetManager {
    protected Resource createResource(EditingDomain editingDomain, Project project, String name) {
        return editingDomain.getResourceSet().createResource(project.getURI().appendSegment(name));
    }

    public Iterator<? extends EObject> getModels(Facet facet) {
        return facet.getContents().iterator();
    }

    public Collection<EObject> getRootElements(Facet facet) {
        return facet.getContents();
    }
}
