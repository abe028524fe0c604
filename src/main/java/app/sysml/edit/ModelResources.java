package app.sysml.edit;

import net.dalvavo.sysml15.sysml.SysMLModels;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * Queries of the resources of a SysML project.
 */
public final class ModelResources {

  private ModelResources() {
  }

  /**
   * Checks if the resource is read-only in its editing domain.
   *
   * @param resource the resource
   * @return true if the editing domain of its resource set (the set itself, or its editing domain
   *     provider adapter) holds it read-only
   */
  public static boolean isReadOnly(final Resource resource) {
    // A null resource, or one outside any set, ends with no domain.
    final ResourceSet resourceSet = resource == null ? null : resource.getResourceSet();
    // A set that is itself a domain provider is used directly. Otherwise its attached provider
    // adapter, if any, is used.
    final EditingDomain domain = resourceSet == null ? null : AdapterFactoryEditingDomain.getEditingDomainFor(
        resourceSet instanceof IEditingDomainProvider ? resourceSet : EcoreUtil.getExistingAdapter(resourceSet, IEditingDomainProvider.class));
    // Without a domain, the resource counts as writable.
    return domain != null && domain.isReadOnly(resource);
  }

  /**
   * Gets the resource set's root package, as the facet manager found it when it initialised the
   * resources.
   *
   * @param resourceSet the resource set
   * @return the root package, or null
   */
  public static org.eclipse.uml2.uml.Package getRootPackage(final ResourceSet resourceSet) {
    return SysMLModels.getFoundRootPackage(resourceSet);
  }

  /**
   * Finds a classifier by its qualified name.
   *
   * @param resourceSet the resource set
   * @param qualifiedName the qualified name, such as "Model::Color"
   * @return the first classifier of that name, or null
   */
  public static Classifier findClassifier(final ResourceSet resourceSet, final String qualifiedName) {
    // The name is matched case-sensitively. The loop returns only the first match, and null when
    // none is found.
    for (final NamedElement element : UMLUtil.findNamedElements(resourceSet, qualifiedName, false, UMLPackage.Literals.CLASSIFIER)) {
      return (Classifier) element;
    }
    return null;
  }
}
