package app.sysml.edit;

import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Decorator of a property's property rows: the type's choices follow the property kind, and the
 * redefined and subsetted properties are offered only from editable classes; other rows are
 * unchanged.
 */
public class PropertyDescriptorDecorator extends DelegatingPropertyDescriptor {

  /**
   * Constructor.
   *
   * @param itemPropertyDescriptor the descriptor to decorate
   */
  public PropertyDescriptorDecorator(final IItemPropertyDescriptor itemPropertyDescriptor) {
    super(decorate(itemPropertyDescriptor));
  }

  /**
   * The feature is read with no object and matched by identity with the UML literals.
   */
  private static IItemPropertyDescriptor decorate(final IItemPropertyDescriptor itemPropertyDescriptor) {
    final Object feature = itemPropertyDescriptor.getFeature(null);
    // The type row gets choices that follow the property kind. The redefined and subsetted rows
    // share one owner filter, and other rows are left unchanged.
    if (feature == UMLPackage.Literals.TYPED_ELEMENT__TYPE) {
      return new PropertyTypeDescriptor(itemPropertyDescriptor);
    } else if (feature == UMLPackage.Literals.PROPERTY__REDEFINED_PROPERTY
        || feature == UMLPackage.Literals.PROPERTY__SUBSETTED_PROPERTY) {
      return new ClassOwnedPropertyFilter(itemPropertyDescriptor);
    }
    return itemPropertyDescriptor;
  }
}
