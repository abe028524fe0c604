package app.sysml.edit;

import java.util.Collection;

import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;

/**
 * Property descriptor whose choice of values keeps the values whose owner {@link #acceptsOwner}
 * accepts, and the empty choice.
 */
public class OwnerFilterPropertyDescriptor extends DelegatingPropertyDescriptor {

  /**
   * Constructor.
   *
   * @param itemPropertyDescriptor the descriptor that is handed the calls
   */
  public OwnerFilterPropertyDescriptor(final IItemPropertyDescriptor itemPropertyDescriptor) {
    super(itemPropertyDescriptor);
  }

  @Override
  public Collection<?> getChoiceOfValues(final Object object) {
    // Each choice is judged by its container, so root objects reach acceptsOwner with a null
    // owner.
    return filterChoices(object, (choice, type) -> acceptsOwner(object, choice.eContainer(), type));
  }

  /**
   * Checks if a value with this owner can be set.
   *
   * @param object the object whose property is set
   * @param owner the owner of the candidate value
   * @param eGenericType the type of the feature
   * @return true if the value has an owner
   */
  protected boolean acceptsOwner(final Object object, final EObject owner, final EGenericType eGenericType) {
    // Subclasses narrow the accepted owners. The base rule rejects only values with no owner.
    return owner != null;
  }
}
