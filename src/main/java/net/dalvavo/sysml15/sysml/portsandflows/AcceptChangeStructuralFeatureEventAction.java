package net.dalvavo.sysml15.sysml.portsandflows;

import org.eclipse.emf.ecore.EObject;

/**
 * An application of the SysML AcceptChangeStructuralFeatureEventAction stereotype.
 */
public interface AcceptChangeStructuralFeatureEventAction extends EObject {
}
