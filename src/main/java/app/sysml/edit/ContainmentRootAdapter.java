package app.sysml.edit;

import java.util.stream.Stream;

import org.eclipse.emf.ecore.EClass;

/**
 * Completes the containment of the host's model tree for the packages of the types it supports:
 * extra children of an object, and the root an object is shown under. This one changes nothing.
 */
public abstract class ContainmentRootAdapter {

  /**
   * Checks if the adapter serves objects of the type.
   *
   * @param eClass the type
   * @return false here
   */
  protected boolean supportsPackageType(final EClass eClass) {
    // False means the adapter serves no type; subclasses return true for the types of their
    // packages.
    return false;
  }

  /**
   * Extends the children of the object.
   *
   * @param object the object
   * @param stream its children, or null
   * @return the children
   */
  public Stream<?> extendChildren(final Object object, final Stream<?> stream) {
    // The stream may be null and is handed back as it is, so callers and overrides must allow for
    // null.
    return stream;
  }

  /**
   * Gets the root the object is shown under.
   *
   * @param object the object
   * @param defaultRoot the root it has otherwise
   * @return the root
   */
  public Object getRootFor(final Object object, final Object defaultRoot) {
    // Keeps the default root, so this adapter leaves the tree as it is.
    return defaultRoot;
  }
}
