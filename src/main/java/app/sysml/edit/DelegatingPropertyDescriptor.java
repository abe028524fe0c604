/*
 * A property descriptor that forwards each call unchanged to a wrapped descriptor, so a subclass
 * overrides only the calls it changes. The only state is the delegate, set once in the
 * constructor. filterChoices is the one added step: it narrows the delegate's choices with a
 * caller's test. The test sees each choice together with the feature's generic type, resolved
 * against the owning object's class.
 */
package app.sysml.edit;

import java.util.Collection;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;

/**
 * Property descriptor that hands every call to another descriptor; subclasses change some.
 */
public class DelegatingPropertyDescriptor implements IItemPropertyDescriptor {

  /** The descriptor that is handed the calls. */
  protected final IItemPropertyDescriptor delegate;

  /**
   * Constructor.
   *
   * @param itemPropertyDescriptor the descriptor that is handed the calls
   */
  public DelegatingPropertyDescriptor(final IItemPropertyDescriptor itemPropertyDescriptor) {
    this.delegate = itemPropertyDescriptor;
  }

  @Override
  public Object getPropertyValue(final Object object) {
    return delegate.getPropertyValue(object);
  }

  @Override
  public boolean isPropertySet(final Object object) {
    return delegate.isPropertySet(object);
  }

  @Override
  public boolean canSetProperty(final Object object) {
    return delegate.canSetProperty(object);
  }

  @Override
  public void resetPropertyValue(final Object object) {
    delegate.resetPropertyValue(object);
  }

  @Override
  public void setPropertyValue(final Object object, final Object value) {
    delegate.setPropertyValue(object, value);
  }

  @Override
  public String getCategory(final Object object) {
    return delegate.getCategory(object);
  }

  @Override
  public String getDescription(final Object object) {
    return delegate.getDescription(object);
  }

  @Override
  public String getDisplayName(final Object object) {
    return delegate.getDisplayName(object);
  }

  @Override
  public String[] getFilterFlags(final Object object) {
    return delegate.getFilterFlags(object);
  }

  @Override
  public Object getHelpContextIds(final Object object) {
    return delegate.getHelpContextIds(object);
  }

  @Override
  public String getId(final Object object) {
    return delegate.getId(object);
  }

  @Override
  public IItemLabelProvider getLabelProvider(final Object object) {
    return delegate.getLabelProvider(object);
  }

  @Override
  public boolean isCompatibleWith(final Object object, final Object anotherObject,
      final IItemPropertyDescriptor anotherPropertyDescriptor) {
    return delegate.isCompatibleWith(object, anotherObject, anotherPropertyDescriptor);
  }

  @Override
  public Object getFeature(final Object object) {
    return delegate.getFeature(object);
  }

  @Override
  public boolean isMany(final Object object) {
    return delegate.isMany(object);
  }

  @Override
  public Collection<?> getChoiceOfValues(final Object object) {
    // Returns the delegate's choices unfiltered; a subclass that wants fewer choices can override
    // this to return filterChoices with its own test.
    return delegate.getChoiceOfValues(object);
  }

  /**
   * The delegate's choices that the test accepts, given each choice and the feature's type, and
   * the empty choice.
   *
   * @param object the object whose property is set
   * @param accepts the test
   * @return the accepted choices
   */
  protected Collection<?> filterChoices(final Object object, final BiPredicate<EObject, EGenericType> accepts) {
    final Collection<?> choices = delegate.getChoiceOfValues(object);
    // Without a choice list there is nothing to filter. Without an EObject owner there is no class
    // to resolve the feature type against. In both cases the delegate's result is returned as is.
    if (choices == null || !(object instanceof EObject)) {
      return choices;
    }
    // The feature comes from this descriptor's getFeature, so a subclass override of it is used
    // here. getFeatureType resolves the feature's type in the context of the object's class, which
    // substitutes any type arguments that class binds.
    final EGenericType type = ((EObject) object).eClass().getFeatureType((EStructuralFeature) getFeature(object));
    // Null, the empty choice, is always kept; values that are not EObjects are dropped. For
    // example, choices [null, blockA, "x"] with a test accepting blockA give a new list [null,
    // blockA], and the delegate's collection is left as it was.
    return choices.stream()
        .filter(choice -> choice == null || choice instanceof EObject && accepts.test((EObject) choice, type))
        .collect(Collectors.toList());
  }

  @Override
  public boolean isMultiLine(final Object object) {
    return delegate.isMultiLine(object);
  }

  @Override
  public boolean isSortChoices(final Object object) {
    return delegate.isSortChoices(object);
  }
}
