package net.dalvavo.sysml15.sysml.portsandflows;

import org.eclipse.emf.ecore.EObject;

/**
 * An application of the SysML ProxyPort stereotype.
 */
public interface ProxyPort extends EObject {
}
