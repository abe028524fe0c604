package app.sysml.edit;

import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.Property;

/**
 * Accepts the attributes of a stereotype that hold its values, leaving out the ends of its
 * extensions of metaclasses.
 */
public class PropertyFilter {

  /** The shared instance. */
  public static final PropertyFilter INSTANCE = new PropertyFilter();

  /**
   * Checks the property.
   *
   * @param property the property
   * @return true unless it is an end of an extension
   */
  public boolean accept(final Property property) {
    // A property with no association is accepted, since null is no Extension.
    return !(property.getAssociation() instanceof Extension);
  }
}
