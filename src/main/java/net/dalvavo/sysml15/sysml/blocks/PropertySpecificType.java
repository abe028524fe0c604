package net.dalvavo.sysml15.sysml.blocks;

import org.eclipse.emf.ecore.EObject;

/**
 * An application of the SysML PropertySpecificType stereotype.
 */
public interface PropertySpecificType extends EObject {
}
