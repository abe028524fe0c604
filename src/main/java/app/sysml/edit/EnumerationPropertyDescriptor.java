package app.sysml.edit;

import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * UML enumeration property descriptor.
 *
 */
public class EnumerationPropertyDescriptor extends FilteredItemPropertyDescriptor {

  /** Classifier name. */
  protected String classifierName;

  /** Classifier. */
  protected Classifier classifier;

  /**
   * Constructor.
   *
   * @param adapterFactory adapter factory
   * @param resourceLocator resource locator
   * @param category category
   * @param displayName display name
   * @param feature structural feature
   * @param multiLine is multi-line
   * @param sortChoices is sort choices
   * @param required is required
   * @param defaultValue default value
   * @param description description
   * @param staticFilterFlags static filter flags
   * @param classifierName classifier name
   */
  public EnumerationPropertyDescriptor(final AdapterFactory adapterFactory,
      final ResourceLocator resourceLocator, final String category, final String displayName,
      final EStructuralFeature feature, final boolean multiLine, final boolean sortChoices,
      final boolean required, final Object defaultValue, final String description,
      final String[] staticFilterFlags, final String classifierName) {
    super(adapterFactory, resourceLocator, category, displayName, feature, multiLine, sortChoices,
        required, defaultValue, description, staticFilterFlags);
    this.classifierName = classifierName;
  }

  /**
   * Resolves the classifier before collecting the choices.
   * {@inheritDoc}
   */
  @Override
  public Collection<EObject> collectChoices(final EObject object, final EGenericType eGenericType) {
    // Resolved again on each call and kept in the field, so isValidChoice sees this object's
    // classifier while super collects choices.
    this.classifier = resolveClassifier(object);
    return super.collectChoices(object, eGenericType);
  }

  /**
   * Check if the giving object is an instance of the classifier.
   * {@inheritDoc}
   */
  @Override
  protected boolean isValidChoice(final EObject eObject, final EGenericType eGenericType) {
    boolean result = super.isValidChoice(eObject, eGenericType);
    if (!result) {
      return false;
    }
    // A null classifier turns off the instance filter. That happens with no resource set, no name,
    // or no match. Every choice super accepts then passes.
    if (classifier != null) {
      // Each choice reaching this line must be an InstanceSpecification, or the cast throws
      // ClassCastException.
      result &= InstanceSpecifications.isInstanceOf(classifier, (InstanceSpecification) eObject);
      if (!result) {
        return false;
      }
    }
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected boolean acceptsPackage(final EObject eObject, final EGenericType eGenericType) {
    // Any UML Package is accepted, whatever the generic type.
    return eObject instanceof org.eclipse.uml2.uml.Package;
  }

  /**
   * Get classifier.
   *
   * @param eObject eObject
   * @return classifier (computed from name)
   */
  protected Classifier resolveClassifier(final EObject eObject) {
    // Returns null when the object has no resource set or no classifier name was given.
    final ResourceSet resourceSet = UMLUtil.getResourceSet(eObject);
    if (resourceSet != null && classifierName != null) {
      return ModelResources.findClassifier(resourceSet, classifierName);
    } else {
      return null;
    }
  }
}
