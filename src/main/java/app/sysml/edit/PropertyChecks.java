package app.sysml.edit;

import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Property;

/**
 * Property classification.
 */
public final class PropertyChecks {

  private PropertyChecks() {
  }

  /**
   * Checks if the property is simple: an attribute of a data type (a ValueType included), which
   * can only be typed by data types.
   *
   * @param property the property
   * @return true if it is simple
   */
  public static boolean isSimple(final Property property) {
    // This is decided by the owner, not by the type: any attribute owned by a data type is simple.
    return property.getOwner() instanceof DataType;
  }
}
