package app.sysml.edit;

import net.dalvavo.sysml15.sysml.blocks.Block;
import net.dalvavo.sysml15.sysml.portsandflows.FullPort;
import net.dalvavo.sysml15.sysml.portsandflows.InterfaceBlock;
import net.dalvavo.sysml15.sysml.portsandflows.ProxyPort;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Port;

/**
 * The kind of a port, by the applied FullPort or ProxyPort stereotype.
 */
public enum PortKind {
  /** A plain UML port. */
  UNSPECIFIED,
  /** A port with FullPort applied: typed by a Block. */
  FULL,
  /** A port with ProxyPort applied: typed by an InterfaceBlock. */
  PROXY;

  /**
   * Gets the kind of the port.
   *
   * @param port the port
   * @return its kind
   */
  public static PortKind of(final Port port) {
    // FullPort is checked first, so a port that has both stereotypes counts as FULL.
    if (StereotypeHelper.hasStereotype(port, FullPort.class)) {
      return FULL;
    } else if (StereotypeHelper.hasStereotype(port, ProxyPort.class)) {
      return PROXY;
    }
    return UNSPECIFIED;
  }

  /**
   * Checks if the port is of this kind.
   *
   * @param port the port
   * @return true if it is
   */
  public boolean matches(final Port port) {
    return of(port) == this;
  }

  /**
   * Checks if a port of this kind can be typed by the object.
   *
   * @param type the candidate type
   * @return true for a Block that is no InterfaceBlock (full), an InterfaceBlock (proxy) or any
   *     classifier (unspecified)
   */
  public boolean acceptsType(final EObject type) {
    switch (this) {
      case FULL:
        // A type with InterfaceBlock applied is rejected for full ports, even when Block is
        // applied too.
        return StereotypeHelper.hasStereotype(type, Block.class)
            && !StereotypeHelper.hasStereotype(type, InterfaceBlock.class);
      case PROXY:
        // A proxy port accepts any type with InterfaceBlock applied, with or without Block.
        return StereotypeHelper.hasStereotype(type, InterfaceBlock.class);
      default:
        // Any classifier qualifies, stereotyped or not. Other objects, and null, are rejected.
        return type instanceof Classifier;
    }
  }
}
