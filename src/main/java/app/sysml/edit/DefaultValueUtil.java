package app.sysml.edit;

import org.eclipse.uml2.uml.Property;

/**
 * Sets default values from text.
 */
public final class DefaultValueUtil {

  private DefaultValueUtil() {
  }

  /**
   * Sets the default value of the property from its text: an integer, a real, a boolean or else a
   * string; "" clears it.
   *
   * @param property the property
   * @param text the text
   */
  public static void setDefaultValue(final Property property, final String text) {
    if (text.isEmpty()) {
      property.setDefaultValue(null);
    } else if (text.matches("[+-]?\\d+")) {
      // Only signs and digits reach here. A number beyond int range, such as 3000000000, makes
      // parseInt throw NumberFormatException.
      property.setIntegerDefaultValue(Integer.parseInt(text));
    } else if (text.matches("[+-]?(\\d+\\.\\d*|\\.\\d+)([eE][+-]?\\d+)?")) {
      // A point is required: "1.", ".5" and "2.0e-3" are reals, while "1e5" becomes a string.
      property.setRealDefaultValue(Double.parseDouble(text));
    } else if ("true".equals(text) || "false".equals(text)) {
      // Only lowercase words count; "True" becomes a string.
      property.setBooleanDefaultValue(Boolean.parseBoolean(text));
    } else {
      property.setStringDefaultValue(text);
    }
  }
}
