/*
 * Wraps an item property descriptor, adding nothing beyond what TypeFilterPropertyDescriptor does
 * with the delegate it is given.
 */
package app.sysml.edit;

import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;

/**
 * For editing properties of item.
 *
 *
 */
public class ItemPropertyDescriptorWrapper extends TypeFilterPropertyDescriptor {

  /**
   * Constructor. {@inheritDoc}.
   */
  public ItemPropertyDescriptorWrapper(final IItemPropertyDescriptor itemPropertyDescriptor) {
    super(itemPropertyDescriptor);
  }

}
