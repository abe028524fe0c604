package net.dalvavo.sysml15.sysml.requirements;

import org.eclipse.emf.ecore.EObject;

/**
 * An application of the SysML Requirement stereotype.
 */
public interface Requirement extends EObject {
    /**
     * Null when no id has been set.
     */
    String getId();
}
