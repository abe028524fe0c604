package app.sysml.edit;

import java.util.Collection;

import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;

/**
 * Property descriptor whose choice of values keeps the values that {@link #acceptsValue} accepts,
 * and the empty choice.
 */
public class TypeFilterPropertyDescriptor extends DelegatingPropertyDescriptor {

  /**
   * Constructor.
   *
   * @param itemPropertyDescriptor the descriptor that is handed the calls
   */
  public TypeFilterPropertyDescriptor(final IItemPropertyDescriptor itemPropertyDescriptor) {
    super(itemPropertyDescriptor);
  }

  @Override
  public Collection<?> getChoiceOfValues(final Object object) {
    // Each candidate and the feature's type go through acceptsValue, so overriding that method is
    // the way to narrow the choices.
    return filterChoices(object, (choice, type) -> acceptsValue(object, choice, type));
  }

  /**
   * Checks if the value can be set.
   *
   * @param object the object whose property is set
   * @param eObject the candidate value
   * @param eGenericType the type of the feature
   * @return true if the value is of the feature's type
   */
  protected boolean acceptsValue(final Object object, final EObject eObject, final EGenericType eGenericType) {
    // The owner object is unused here. It is passed so that overrides can judge a value by the
    // object being edited.
    return eGenericType.isInstance(eObject);
  }
}
