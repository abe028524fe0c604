package net.dalvavo.sysml15.sysml.modelelements;

import org.eclipse.emf.ecore.EObject;

/**
 * An application of the SysML ElementGroup stereotype.
 */
public interface ElementGroup extends EObject {
    /**
     * This is the application's name attribute, which is null until set.
     */
    String getName();
}
