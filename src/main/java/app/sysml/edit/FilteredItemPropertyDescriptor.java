package app.sysml.edit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * Property descriptor whose choices are collected by walking the packages of the object's
 * resource set: {@link #acceptsPackage} says which packages are walked into (the contents of other
 * objects are always walked), {@link #isValidChoice} which objects are offered.
 */
public class FilteredItemPropertyDescriptor extends ItemPropertyDescriptor {

  /**
   * Constructor. The row is settable and shows no image; required and defaultValue are not
   * used by the rows of EMF descriptors.
   */
  public FilteredItemPropertyDescriptor(final AdapterFactory adapterFactory,
      final ResourceLocator resourceLocator, final String category, final String displayName,
      final EStructuralFeature feature, final boolean multiLine, final boolean sortChoices,
      final boolean required, final Object defaultValue, final String description,
      final String[] staticFilterFlags) {
    // true makes the row settable and null means no image. required and defaultValue are dropped,
    // and category and description are passed in the order ItemPropertyDescriptor expects.
    super(adapterFactory, resourceLocator, displayName, description, feature, true, multiLine,
        sortChoices, null, category, staticFilterFlags);
  }

  @Override
  public Collection<?> getChoiceOfValues(final Object object) {
    // The object must be an EObject; anything else throws ClassCastException.
    final EObject eObject = (EObject) object;
    // The feature's type is resolved against the object's class, so generic bindings are taken
    // into account.
    return collectChoices(eObject, eObject.eClass().getFeatureType(feature));
  }

  /**
   * Collects the choices.
   *
   * @param object the object whose property is set
   * @param eGenericType the type of the feature
   * @return the valid choices
   */
  public Collection<EObject> collectChoices(final EObject object, final EGenericType eGenericType) {
    final List<EObject> choices = new ArrayList<>();
    final ResourceSet resourceSet = UMLUtil.getResourceSet(object);
    // An object outside any resource set gets an empty list, not null.
    if (resourceSet == null) {
      return choices;
    }
    // false means proxies are not resolved during the walk, so resources that are not loaded add
    // no choices.
    for (final TreeIterator<Object> contents = EcoreUtil.getAllContents(resourceSet, false); contents.hasNext();) {
      final Object content = contents.next();
      // Resources also appear in the walk; they are never offered, and their contents are always
      // walked.
      if (content instanceof EObject) {
        // A package is tested as a choice before its contents may be pruned, so a package that is
        // not walked into can still be offered itself.
        if (isValidChoice((EObject) content, eGenericType)) {
          choices.add((EObject) content);
        }
        if (content instanceof org.eclipse.uml2.uml.Package && !acceptsPackage((EObject) content, eGenericType)) {
          // prune skips only this package's contents; the walk goes on with its siblings.
          contents.prune();
        }
      }
    }
    return choices;
  }

  /**
   * Checks if the object is offered.
   *
   * @param eObject the object
   * @param eGenericType the type of the feature
   * @return true if it is of the feature's type
   */
  protected boolean isValidChoice(final EObject eObject, final EGenericType eGenericType) {
    // Uses the generic type's isInstance, so a feature typed Classifier accepts any Class or
    // DataType, for example.
    return eGenericType.isInstance(eObject);
  }

  /**
   * Checks if the contents of the package are walked.
   *
   * @param eObject the package
   * @param eGenericType the type of the feature
   * @return true here for every package
   */
  protected boolean acceptsPackage(final EObject eObject, final EGenericType eGenericType) {
    return true;
  }
}
