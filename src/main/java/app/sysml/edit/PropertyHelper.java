package app.sysml.edit;

import com.google.common.collect.Iterables;

import net.dalvavo.sysml15.sysml.blocks.Block;
import net.dalvavo.sysml15.sysml.portsandflows.ItemFlow;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InformationFlow;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * SysML stereotypes of properties and ports.
 */
public final class PropertyHelper {

  /** Qualified name of the FlowProperty stereotype. */
  static final String FLOW_PROPERTY = "SysML::FlowProperty";

  /** Qualified name of the FullPort stereotype. */
  static final String FULL_PORT = "SysML::FullPort";

  /** Qualified name of the ProxyPort stereotype. */
  static final String PROXY_PORT = "SysML::ProxyPort";

  private PropertyHelper() {
  }

  /**
   * Checks if ItemFlow is applied to the information flow.
   *
   * @param informationFlow the information flow
   * @return true if it has an ItemFlow application
   */
  public static boolean hasItemFlow(final InformationFlow informationFlow) {
    // Any ItemFlow application counts, whatever the flow conveys.
    return UMLUtil.getStereotypeApplication(informationFlow, ItemFlow.class) != null;
  }

  /**
   * Gets the stereotype that the owner gives the properties it owns: FlowProperty for a Block (an
   * InterfaceBlock is a Block too).
   *
   * @param owner the owner of properties
   * @return the stereotype, or null when the owner gives none or the profile is not applied
   */
  public static Stereotype getStereotype(final Element owner) {
    // An owner without Block applied gives null.
    final Block block = UMLUtil.getStereotypeApplication(owner, Block.class);
    if (block == null) {
      return null;
    }
    // FlowProperty is looked up by exact name in the resource of the profile that defines Block.
    // When it is not found, null is returned.
    return (Stereotype) Iterables.getFirst(UMLUtil.findNamedElements(
        UMLUtil.getStereotype(block).eResource(), FLOW_PROPERTY, false, UMLPackage.Literals.STEREOTYPE), null);
  }

  /**
   * Gets the FullPort stereotype that can be applied to the port.
   *
   * @param port the port
   * @return the stereotype, or null when the SysML profile is not applied
   */
  public static Stereotype getFullPortStereotype(final Port port) {
    // The stereotype is looked up by qualified name among those applicable to the port.
    return port.getApplicableStereotype(FULL_PORT);
  }

  /**
   * Gets the ProxyPort stereotype that can be applied to the port.
   *
   * @param port the port
   * @return the stereotype, or null when the SysML profile is not applied
   */
  public static Stereotype getProxyPortStereotype(final Port port) {
    // This works like the FullPort lookup; the result is null when ProxyPort is not applicable.
    return port.getApplicableStereotype(PROXY_PORT);
  }
}
