package app.sysml.edit;

import org.eclipse.uml2.uml.Element;

/**
 * Stereotype queries.
 */
public final class StereotypeHelper {

  private StereotypeHelper() {
  }

  /**
   * Checks if the object is an element with an application of the given stereotype type.
   *
   * @param object the object
   * @param applicationType the interface of the stereotype application, such as Requirement
   * @return true if one of the element's stereotype applications is of that type
   */
  public static boolean hasStereotype(final Object object, final Class<?> applicationType) {
    // False for null and for non-elements. An application whose class implements the given
    // interface matches, whatever other stereotypes the element has.
    return object instanceof Element
        && ((Element) object).getStereotypeApplications().stream().anyMatch(applicationType::isInstance);
  }
}
