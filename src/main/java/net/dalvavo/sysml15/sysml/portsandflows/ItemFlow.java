package net.dalvavo.sysml15.sysml.portsandflows;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.InformationFlow;
import org.eclipse.uml2.uml.Property;

/**
 * An application of the SysML ItemFlow stereotype.
 */
public interface ItemFlow extends EObject {
    InformationFlow getBase_InformationFlow();

    /**
     * Null when unset; getLabelText then falls back to the conveyed classifiers.
     */
    Property getItemProperty();

    /**
     * The text an item-flow label shows: the item property's name, else the names of the conveyed
     * classifiers.
     */
    String getLabelText();
}
