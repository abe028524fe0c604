/*
 * Exposes the PortsAndFlows profile package as a typed EPackage: its name, namespace URI, shared
 * instance, and Literals constants for the classes and features other code addresses directly.
 */
package net.dalvavo.sysml15.sysml.portsandflows;

import net.dalvavo.sysml15.sysml.portsandflows.impl.PortsAndFlowsPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The static model of the SysML PortsAndFlows profile.
 */
public interface PortsAndFlowsPackage extends EPackage {
    String eNAME = "PortsAndFlows";

    String eNS_URI = "http://www.omg.org/spec/SysML/20161101/SysML/PortsAndFlows";

    /**
     * Delegates to the impl's init, which reuses a package already registered under eNS_URI.
     */
    PortsAndFlowsPackage eINSTANCE = PortsAndFlowsPackageImpl.init();

    /**
     * Each constant is looked up by name on eINSTANCE when Literals is first used, so a name not
     * defined by the package constructor yields null rather than a compile error.
     */
    interface Literals {
        EClass ITEM_FLOW = (EClass) eINSTANCE.getEClassifier("ItemFlow");

        EStructuralFeature ITEM_FLOW__ITEM_PROPERTY = ITEM_FLOW.getEStructuralFeature("itemProperty");

        EClass CHANGE_STRUCTURAL_FEATURE_EVENT = (EClass) eINSTANCE.getEClassifier("ChangeStructuralFeatureEvent");

        EStructuralFeature CHANGE_STRUCTURAL_FEATURE_EVENT__BASE_CHANGE_EVENT = CHANGE_STRUCTURAL_FEATURE_EVENT.getEStructuralFeature("base_ChangeEvent");

        EStructuralFeature CHANGE_STRUCTURAL_FEATURE_EVENT__STRUCTURAL_FEATURE = CHANGE_STRUCTURAL_FEATURE_EVENT.getEStructuralFeature("structuralFeature");

        EClass ACCEPT_CHANGE_STRUCTURAL_FEATURE_EVENT_ACTION = (EClass) eINSTANCE.getEClassifier("AcceptChangeStructuralFeatureEventAction");

        EStructuralFeature ACCEPT_CHANGE_STRUCTURAL_FEATURE_EVENT_ACTION__BASE_ACCEPT_EVENT_ACTION = ACCEPT_CHANGE_STRUCTURAL_FEATURE_EVENT_ACTION.getEStructuralFeature("base_AcceptEventAction");
    }
}
