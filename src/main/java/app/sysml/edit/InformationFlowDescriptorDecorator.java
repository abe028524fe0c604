package app.sysml.edit;

import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Decorator of an information flow's property rows: the conveyed items are offered by type; other
 * rows are unchanged.
 */
public class InformationFlowDescriptorDecorator extends DelegatingPropertyDescriptor {

  /**
   * Constructor.
   *
   * @param itemPropertyDescriptor the descriptor to decorate
   */
  public InformationFlowDescriptorDecorator(final IItemPropertyDescriptor itemPropertyDescriptor) {
    super(decorate(itemPropertyDescriptor));
  }

  /**
   * Only the conveyed row is wrapped. Every other descriptor is returned as it is, so the delegate
   * sees the original.
   */
  private static IItemPropertyDescriptor decorate(final IItemPropertyDescriptor itemPropertyDescriptor) {
    // The feature is read with no object. It is then matched by identity against the UML metamodel
    // literal.
    final Object feature = itemPropertyDescriptor.getFeature(null);
    if (feature == UMLPackage.Literals.INFORMATION_FLOW__CONVEYED) {
      return new ItemPropertyDescriptorWrapper(itemPropertyDescriptor);
    }
    return itemPropertyDescriptor;
  }
}
