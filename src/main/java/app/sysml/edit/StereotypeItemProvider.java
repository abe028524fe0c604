package app.sysml.edit;

import net.dalvavo.sysml15.sysml.provider.StereotypedPropertyItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * Base of the providers of stereotype applications whose adds a subclass restricts through
 * {@link #isAddable(Object)}.
 */
public class StereotypeItemProvider extends StereotypedPropertyItemProvider {

  /**
   * Constructor.
   *
   * @param adapterFactory the adapter factory
   */
  public StereotypeItemProvider(final AdapterFactory adapterFactory) {
    // Adds nothing to the superclass; the add restrictions belong to subclasses.
    super(adapterFactory);
  }
}
