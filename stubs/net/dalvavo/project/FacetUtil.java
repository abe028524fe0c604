// Host stand-in: facet queries of the host application.
package net.dalvavo.project;

import java.util.Iterator;

import com.google.common.collect.Iterators;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

public final class FacetUtil {
    private FacetUtil() {
    }

    public static <T> Iterator<T> iterate(Facet facet, Class<T> type) {
        return Iterators.filter(facet.getContents().iterator(), type);
    }

    /** The facet, in the object's resource set, that holds the object's root. */
    public static Facet getFacet(EObject object) {
        EObject root = EcoreUtil.getRootContainer(object);
        Resource resource = root.eResource();
        if (resource != null && resource.getResourceSet() != null) {
            for (Resource candidate : resource.getResourceSet().getResources()) {
                for (EObject content : candidate.getContents()) {
                    if (content instanceof Facet && ((Facet) content).getContents().contains(root)) {
                        return (Facet) content;
                    }
                }
            }
        }
        return null;
    }
}
