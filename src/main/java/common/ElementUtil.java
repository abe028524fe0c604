package common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Element;

/**
 * Element queries.
 */
public final class ElementUtil {

    private ElementUtil() {
    }

    /**
     * The objects that extend an element: its stereotype applications.
     */
    public static Collection<EObject> getRelatedElements(EObject object) {
        // Non-elements get an empty, immutable list; elements get a fresh copy of their stereotype
        // applications.
        return object instanceof Element ? new ArrayList<>(((Element) object).getStereotypeApplications()) : Collections.emptyList();
    }
}
