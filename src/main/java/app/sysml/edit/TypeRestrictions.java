package app.sysml.edit;

import net.dalvavo.sysml15.sysml.requirements.Requirement;

import org.eclipse.uml2.uml.Stereotype;

/**
 * Classes that cannot type a property.
 */
public final class TypeRestrictions {

  private TypeRestrictions() {
  }

  /**
   * Checks if the class cannot type a property: requirements and stereotypes cannot.
   *
   * @param cls the class
   * @return true if it is excluded
   */
  public static boolean isExcludedType(final org.eclipse.uml2.uml.Class cls) {
    // A Stereotype is itself a UML Class. A class with a Requirement application is excluded even
    // if it carries other stereotypes as well.
    return cls instanceof Stereotype || StereotypeHelper.hasStereotype(cls, Requirement.class);
  }
}
