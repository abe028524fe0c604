package app.sysml.edit;

import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Adapts objects through the adapter factory of their editing domain.
 */
public final class Adapters {

  private Adapters() {
  }

  /**
   * Adapts the object.
   *
   * @param object the object
   * @param type the adapter type
   * @return the adapter, or null when the object has no editing domain or no adapter of the type
   */
  public static Object adapt(final Object object, final Class<?> type) {
    // A null object is never passed to getEditingDomainFor; it goes straight to a null domain.
    final EditingDomain domain = object == null ? null : AdapterFactoryEditingDomain.getEditingDomainFor(object);
    // Only an AdapterFactoryEditingDomain has an adapter factory to ask, so any other domain, or
    // none, gives null.
    return domain instanceof AdapterFactoryEditingDomain
        ? ((AdapterFactoryEditingDomain) domain).getAdapterFactory().adapt(object, type) : null;
  }
}
