package app.sysml.edit;

import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;

/**
 * Determines if an object can be edited.
 *
 */
public class ClassOwnedPropertyFilter extends OwnerFilterPropertyDescriptor {

  /**
   * Constructor.
   *
   * @param itemPropertyDescriptor itemPropertyDescriptor
   */
  public ClassOwnedPropertyFilter(final IItemPropertyDescriptor itemPropertyDescriptor) {
    super(itemPropertyDescriptor);
  }

  /**
   * Check if owner is able to be edited.
   * returns true if the object can be edited and owner can be edited
   * {@inheritDoc}
   */
  @Override
  protected boolean acceptsOwner(
      final Object object,
      final EObject owner,
      final EGenericType eGenericType) {
    boolean result = super.acceptsOwner(object, owner, eGenericType);
    if (!result) {
      return false;
    }
    // These restrictions apply only to Class owners; other owners pass once super accepts them.
    if (owner instanceof org.eclipse.uml2.uml.Class) {
      if (!TypeHelper.isSupported((org.eclipse.uml2.uml.Class) owner)) {
        return false;
      }
      if (ClassHelper.isImmutable(
          (org.eclipse.uml2.uml.Class) owner)) {
        return false;
      }
      // A class in a read-only resource is rejected even when it is supported and not immutable.
      if (ModelResources.isReadOnly(owner.eResource())) {
        return false;
      }
    }
    return true;
  }

}
