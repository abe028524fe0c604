package net.dalvavo.sysml15.sysml.requirements;

import org.eclipse.emf.ecore.EObject;

/**
 * An application of the SysML Satisfy stereotype.
 */
public interface Satisfy extends EObject {
}
