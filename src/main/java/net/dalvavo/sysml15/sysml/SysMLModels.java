package net.dalvavo.sysml15.sysml;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Queries of the models of a SysML project.
 */
public final class SysMLModels {

    private SysMLModels() {
    }

    /**
     * Finds the resource set's root package, the first plain package (not a model or profile) at the
     * top of a resource, and remembers it for {@link #getFoundRootPackage(ResourceSet)}.
     *
     * @return the root package, or null
     */
    public static org.eclipse.uml2.uml.Package findRootPackage(ResourceSet resourceSet) {
        // Resources are searched in their order in the set, and the first match is kept.
        org.eclipse.uml2.uml.Package rootPackage = null;
        for (Resource resource : resourceSet.getResources()) {
            for (EObject content : resource.getContents()) {
                // The exact class check skips models and profiles, which are subclasses of
                // Package.
                if (rootPackage == null && content.eClass() == UMLPackage.Literals.PACKAGE) {
                    rootPackage = (org.eclipse.uml2.uml.Package) content;
                }
            }
        }
        // One adapter per resource set is reused, so each call overwrites what was remembered,
        // even with null.
        RootPackage found = (RootPackage) EcoreUtil.getExistingAdapter(resourceSet, RootPackage.class);
        if (found == null) {
            found = new RootPackage();
            resourceSet.eAdapters().add(found);
        }
        found.rootPackage = rootPackage;
        return rootPackage;
    }

    /**
     * The root package that {@link #findRootPackage(ResourceSet)} found last, or null.
     */
    public static org.eclipse.uml2.uml.Package getFoundRootPackage(ResourceSet resourceSet) {
        // This does not search: it gives null if findRootPackage never ran on this set.
        RootPackage found = (RootPackage) EcoreUtil.getExistingAdapter(resourceSet, RootPackage.class);
        return found == null ? null : found.rootPackage;
    }

    /**
     * The root model of the domain: the model at the top of the project's SysML model resource.
     */
    public static Model getRootModel(EditingDomain editingDomain) {
        for (Resource resource : editingDomain.getResourceSet().getResources()) {
            URI uri = resource.getURI();
            // This matches a resource whose last segment without its extension is sysml-model,
            // such as sysml-model.auml; the first match in the set wins.
            if (uri != null && "sysml-model".equals(uri.trimFileExtension().lastSegment())) {
                // Gives null if that resource has no model at its top.
                return (Model) EcoreUtil.getObjectByType(resource.getContents(), UMLPackage.Literals.MODEL);
            }
        }
        return null;
    }

    /**
     * Checks if one of the instance's classifiers cannot be resolved.
     */
    public static boolean isUnresolvedInstance(InstanceSpecification instance) {
        // Iterating resolves what it can, so only classifiers that fail to load stay proxies.
        return instance.getClassifiers().stream().anyMatch(EObject::eIsProxy);
    }

    /**
     * Checks if the instance has no classifier, slot or specification.
     */
    public static boolean isEmptyInstance(InstanceSpecification instance) {
        // An instance that has only a name still counts as empty.
        return instance.getClassifiers().isEmpty() && instance.getSlots().isEmpty() && instance.getSpecification() == null;
    }

    /**
     * Remembers a resource set's root package.
     */
    private static final class RootPackage extends AdapterImpl {
        private org.eclipse.uml2.uml.Package rootPackage;

        @Override
        public boolean isAdapterForType(Object type) {
            // Matching this exact class lets getExistingAdapter pick this adapter out from the
            // set's other adapters.
            return type == RootPackage.class;
        }
    }
}
