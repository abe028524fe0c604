package net.dalvavo.sysml15.sysml.portsandflows;

import org.eclipse.emf.ecore.EObject;

/**
 * An application of the SysML ChangeStructuralFeatureEvent stereotype.
 */
public interface ChangeStructuralFeatureEvent extends EObject {
}
