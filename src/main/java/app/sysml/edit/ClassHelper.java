package app.sysml.edit;

import org.eclipse.uml2.uml.Stereotype;

/**
 * UML class queries.
 */
public final class ClassHelper {

  private ClassHelper() {
  }

  /**
   * Checks if the class is a stereotype of a profile.
   *
   * @param cls the class
   * @return true for a stereotype
   */
  public static boolean isStereotypeClass(final org.eclipse.uml2.uml.Class cls) {
    // True for any Stereotype; the profile it belongs to is not checked.
    return cls instanceof Stereotype;
  }

  /**
   * Checks if the class is immutable: a metaclass of UML cannot be changed in a model.
   *
   * @param cls the class
   * @return true for a metaclass
   */
  public static boolean isImmutable(final org.eclipse.uml2.uml.Class cls) {
    // Only the class's own isMetaclass answer counts here.
    return cls.isMetaclass();
  }
}
