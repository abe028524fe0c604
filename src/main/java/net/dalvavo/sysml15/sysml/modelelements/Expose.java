package net.dalvavo.sysml15.sysml.modelelements;

import org.eclipse.emf.ecore.EObject;

/**
 * An application of the SysML Expose stereotype.
 */
public interface Expose extends EObject {
}
