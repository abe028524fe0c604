package app.sysml.edit;

import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;

/**
 * Property descriptor whose property can never be set.
 *
 *
 */
public class ReadOnlyPropertyDescriptor extends DelegatingPropertyDescriptor {

  /**
   * Constructor. {@inheritDoc}
   */
  public ReadOnlyPropertyDescriptor(final IItemPropertyDescriptor itemPropertyDescriptor) {
    super(itemPropertyDescriptor);
  }

  @Override
  public boolean canSetProperty(final Object object) {
    // Always false for every object, so a caller that checks this never offers editing.
    return false;
  }

}
