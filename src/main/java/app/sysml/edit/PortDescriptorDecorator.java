package app.sysml.edit;

import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Decorator of a port's property rows: the type's choices follow the port kind, and the aggregation
 * of a port is fixed; other rows are unchanged.
 */
public class PortDescriptorDecorator extends DelegatingPropertyDescriptor {

  /**
   * Constructor.
   *
   * @param itemPropertyDescriptor the descriptor to decorate
   */
  public PortDescriptorDecorator(final IItemPropertyDescriptor itemPropertyDescriptor) {
    super(decorate(itemPropertyDescriptor));
  }

  /**
   * The feature is read with no object and matched by identity with the UML literals.
   */
  private static IItemPropertyDescriptor decorate(final IItemPropertyDescriptor itemPropertyDescriptor) {
    final Object feature = itemPropertyDescriptor.getFeature(null);
    // The type row gets choices that follow the port kind. The aggregation row is made read-only,
    // and other rows are left unchanged.
    if (feature == UMLPackage.Literals.TYPED_ELEMENT__TYPE) {
      return new PortTypeDescriptor(itemPropertyDescriptor);
    } else if (feature == UMLPackage.Literals.PROPERTY__AGGREGATION) {
      return new ReadOnlyPropertyDescriptor(itemPropertyDescriptor);
    }
    return itemPropertyDescriptor;
  }
}
