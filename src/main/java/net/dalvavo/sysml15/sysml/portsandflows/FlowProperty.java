package net.dalvavo.sysml15.sysml.portsandflows;

import org.eclipse.emf.ecore.EObject;

/**
 * An application of the SysML FlowProperty stereotype.
 */
public interface FlowProperty extends EObject {
    /**
     * The feature declares "inout" as its default literal.
     */
    FlowDirection getDirection();

    void setDirection(FlowDirection value);
}
