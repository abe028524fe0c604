package app.sysml.edit;

import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.uml2.uml.Port;

/**
 * For editing type property of Port.
 *
 *
 */
public class PortTypeDescriptor extends TypeFilterPropertyDescriptor {

  /**
   * Constructor. {@inheritDoc}
   *
   * @param itemPropertyDescriptor item property descriptor
   */
  public PortTypeDescriptor(final IItemPropertyDescriptor itemPropertyDescriptor) {
    super(itemPropertyDescriptor);
  }

  /**
   * Returns {@code true} if the specified object can be set as the
   * type of the port.
   *
   * {@inheritDoc}
   */
  @Override
  protected boolean acceptsValue(
      final Object object,
      final EObject eObject,
      final EGenericType eGenericType) {
    // The inherited type filter runs first; the port kind only narrows what it accepts.
    if (!super.acceptsValue(object, eObject, eGenericType)) {
      return false;
    }
    // The object must be a Port, and PortKind.of must return non-null for it, since the result is
    // used unchecked.
    final PortKind portKind = PortKind.of((Port)object);
    return portKind.acceptsType(eObject);
  }

}
