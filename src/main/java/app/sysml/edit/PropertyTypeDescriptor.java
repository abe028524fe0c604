package app.sysml.edit;

import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Property;

/**
 * For editing type property of Property.
 *
 *
 */
public class PropertyTypeDescriptor extends TypeFilterPropertyDescriptor {

  /**
   * Constructor. {@inheritDoc}
   *
   * @param itemPropertyDescriptor item property descriptor
   */
  public PropertyTypeDescriptor(final IItemPropertyDescriptor itemPropertyDescriptor) {
    super(itemPropertyDescriptor);
  }

  /**
   * Returns {@code true} if the specified object can be set as the
   * type of the property.
   *
   * {@inheritDoc}
   */
  @Override
  protected boolean acceptsValue(
      final Object object,
      final EObject eObject,
      final EGenericType eGenericType) {
    // Unlike the port descriptor, the compatibility check runs before the inherited filter. The
    // object must be a Property.
    if (!isCompatible((Property) object, eObject)) {
      return false;
    }
    return super.acceptsValue(object, eObject, eGenericType);
  }

  /**
   * Check if object is compatible with property.
   *
   * @param property the property
   * @param eObject the e object
   * @return true, if is compatible
   */
  private boolean isCompatible(final Property property, final EObject eObject) {
    // Simple properties are limited to simple types before any kind is considered.
    if (PropertyChecks.isSimple(property)) {
      return PropertyKind.acceptsSimpleType(eObject);
    }
    // A property with a kind is decided by that kind alone; the rules below apply only when
    // PropertyKind.of returns null.
    final PropertyKind propertyKind = PropertyKind.of(property);
    if (propertyKind != null) {
      return propertyKind.acceptsType(eObject);
    }
    // Excluded classes are not accepted
    if (eObject instanceof org.eclipse.uml2.uml.Class) {
      if (TypeRestrictions.isExcludedType(
          (org.eclipse.uml2.uml.Class) eObject)) {
        return false;
      }
    }
    // Enumerations are refused as types for properties owned by an Interaction.
    if (eObject instanceof Enumeration && property.getOwner() instanceof Interaction) {
      return false;
    }
    return true;
  }

}
