package common;

import java.util.ArrayList;
import java.util.List;

import net.dalvavo.jmodel.Presentation;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature.Setting;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * Queries between presentations and the model elements they show.
 */
public final class PresentationLookup {

    private PresentationLookup() {
    }

    /**
     * The object if it is of the type, else the model of a presentation if that is of the type.
     *
     * @return the object or its model, or null
     */
    public static Object asType(Object object, Class<?> type) {
        // A direct match wins over the presentation's model.
        if (type.isInstance(object)) {
            return object;
        }
        // Only a presentation's model is tried; any other object, or null, gives null.
        Object model = object instanceof Presentation ? ((Presentation) object).getModel() : null;
        return type.isInstance(model) ? model : null;
    }

    /**
     * The presentations of the type, in the object's resource set, that show the object.
     */
    public static Iterable<?> findPresentations(Object object, Class<?> type) {
        List<Object> presentations = new ArrayList<>();
        // An object that is not in a resource set has no references to search, so it gives an
        // empty list.
        if (object instanceof EObject && UMLUtil.getResourceSet((EObject) object) != null) {
            // Each call walks every object in the resource set.
            for (Setting setting : EcoreUtil.UsageCrossReferencer.find((EObject) object, UMLUtil.getResourceSet((EObject) object))) {
                // Only references through a feature named model count, so a presentation that
                // refers to the object another way is left out.
                if (type.isInstance(setting.getEObject()) && "model".equals(setting.getEStructuralFeature().getName())) {
                    presentations.add(setting.getEObject());
                }
            }
        }
        return presentations;
    }
}
