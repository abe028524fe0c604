package app.sysml.edit;

import net.dalvavo.sysml15.sysml.portsandflows.FlowProperty;

import org.eclipse.uml2.uml.Property;

/**
 * Flow property queries.
 */
public final class FlowPropertyUtil {

  private FlowPropertyUtil() {
  }

  /**
   * Checks if FlowProperty is applied to the property.
   *
   * @param property the property
   * @return true for a flow property
   */
  public static boolean isFlowProperty(final Property property) {
    // The applied stereotype is what counts: any Property with FlowProperty applied is a flow
    // property.
    return StereotypeHelper.hasStereotype(property, FlowProperty.class);
  }
}
