package app.sysml.edit;

import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Decorator of an instance specification's property rows: the classifiers are fixed; other rows are
 * unchanged.
 */
public class InstanceSpecificationDescriptorDecorator extends DelegatingPropertyDescriptor {

  /**
   * Constructor.
   *
   * @param itemPropertyDescriptor the descriptor to decorate
   */
  public InstanceSpecificationDescriptorDecorator(final IItemPropertyDescriptor itemPropertyDescriptor) {
    super(decorate(itemPropertyDescriptor));
  }

  /**
   * Only the classifier row is made read-only. Every other descriptor is passed on untouched.
   */
  private static IItemPropertyDescriptor decorate(final IItemPropertyDescriptor itemPropertyDescriptor) {
    // The feature is read with no object and compared by identity with the UML literal.
    final Object feature = itemPropertyDescriptor.getFeature(null);
    if (feature == UMLPackage.Literals.INSTANCE_SPECIFICATION__CLASSIFIER) {
      return new ReadOnlyPropertyDescriptor(itemPropertyDescriptor);
    }
    return itemPropertyDescriptor;
  }
}
