/*
 * Builds the PortsAndFlows profile as an Ecore package at runtime and supplies Java classes for
 * its stereotype applications. The constructor first builds the FlowDirection EEnum from the Java
 * enum, then each stereotype class with a base_ reference to the UML metaclass it extends plus its
 * own features. init returns a package already registered under the same URI when there is one.
 * Each nested Impl reads its features by name through StereotypeApplicationImpl.get, so the
 * strings there must match the ones given to createReference and createAttribute.
 */
package net.dalvavo.sysml15.sysml.portsandflows.impl;

import java.util.stream.Collectors;

import net.dalvavo.sysml15.sysml.blocks.BlocksPackage;
import net.dalvavo.sysml15.sysml.impl.StereotypeApplicationImpl;
import net.dalvavo.sysml15.sysml.impl.SysMLPackageImpl;
import net.dalvavo.sysml15.sysml.portsandflows.AcceptChangeStructuralFeatureEventAction;
import net.dalvavo.sysml15.sysml.portsandflows.ChangeStructuralFeatureEvent;
import net.dalvavo.sysml15.sysml.portsandflows.FlowDirection;
import net.dalvavo.sysml15.sysml.portsandflows.FlowProperty;
import net.dalvavo.sysml15.sysml.portsandflows.FullPort;
import net.dalvavo.sysml15.sysml.portsandflows.InterfaceBlock;
import net.dalvavo.sysml15.sysml.portsandflows.ItemFlow;
import net.dalvavo.sysml15.sysml.portsandflows.PortsAndFlowsPackage;
import net.dalvavo.sysml15.sysml.portsandflows.ProxyPort;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.uml2.uml.InformationFlow;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;

public class PortsAndFlowsPackageImpl extends SysMLPackageImpl implements PortsAndFlowsPackage {

    private PortsAndFlowsPackageImpl() {
        super(eNAME, eNS_URI, SYSML);
        EEnum direction = EcoreFactory.eINSTANCE.createEEnum();
        direction.setName("FlowDirection");
        direction.setInstanceClass(FlowDirection.class);
        // Each literal takes the enum's lowercase name and ordinal, and its instance is the Java
        // constant, so EEnum and FlowDirection stay in step: INOUT becomes the literal "inout"
        // with value 2.
        for (FlowDirection value : FlowDirection.values()) {
            EEnumLiteral literal = EcoreFactory.eINSTANCE.createEEnumLiteral();
            literal.setName(value.getName());
            literal.setValue(value.getValue());
            literal.setInstance(value);
            direction.getELiterals().add(literal);
        }
        // The EEnum is added after its literals are filled and before FlowProperty uses it as the
        // type of direction.
        getEClassifiers().add(direction);

        EClass itemFlow = createClass("ItemFlow", ItemFlow.class, ItemFlowImpl::new);
        createReference(itemFlow, "base_InformationFlow", UMLPackage.Literals.INFORMATION_FLOW, 1);
        createReference(itemFlow, "itemProperty", UMLPackage.Literals.PROPERTY, 1);
        EClass flowProperty = createClass("FlowProperty", FlowProperty.class, FlowPropertyImpl::new);
        createReference(flowProperty, "base_Property", UMLPackage.Literals.PROPERTY, 1);
        EAttribute flowDirection = createAttribute(flowProperty, "direction", direction, 1);
        // The default is given as the literal "inout", which matches the EEnumLiteral name built
        // in the loop above.
        flowDirection.setDefaultValueLiteral(FlowDirection.INOUT.getLiteral());
        // InterfaceBlock takes Block as supertype, so BlocksPackage.Literals is touched here and
        // the Blocks package is initialised first if needed.
        createClass("InterfaceBlock", InterfaceBlock.class, InterfaceBlockImpl::new, BlocksPackage.Literals.BLOCK);
        // FullPort and ProxyPort carry only a base_Port reference and expose no getters.
        createReference(createClass("FullPort", FullPort.class, FullPortImpl::new), "base_Port", UMLPackage.Literals.PORT, 1);
        createReference(createClass("ProxyPort", ProxyPort.class, ProxyPortImpl::new), "base_Port", UMLPackage.Literals.PORT, 1);
        // The change event stereotype holds both its base ChangeEvent and the structural feature
        // it watches; these feature names are the ones PortsAndFlowsPackage.Literals looks up.
        EClass changeEvent = createClass("ChangeStructuralFeatureEvent", ChangeStructuralFeatureEvent.class, ChangeStructuralFeatureEventImpl::new);
        createReference(changeEvent, "base_ChangeEvent", UMLPackage.Literals.CHANGE_EVENT, 1);
        createReference(changeEvent, "structuralFeature", UMLPackage.Literals.STRUCTURAL_FEATURE, 1);
        createReference(createClass("AcceptChangeStructuralFeatureEventAction", AcceptChangeStructuralFeatureEventAction.class,
                AcceptChangeStructuralFeatureEventActionImpl::new), "base_AcceptEventAction", UMLPackage.Literals.ACCEPT_EVENT_ACTION, 1);
    }

    public static PortsAndFlowsPackage init() {
        EPackage registered = EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
        return registered instanceof PortsAndFlowsPackage ? (PortsAndFlowsPackage) registered : new PortsAndFlowsPackageImpl();
    }

    static class ItemFlowImpl extends StereotypeApplicationImpl implements ItemFlow {
        ItemFlowImpl(EClass eClass) {
            super(eClass);
        }

        @Override
        public InformationFlow getBase_InformationFlow() {
            return get("base_InformationFlow");
        }

        @Override
        public Property getItemProperty() {
            return get("itemProperty");
        }

        @Override
        public String getLabelText() {
            // The item property wins whenever one is set, even if its name is empty. Otherwise the
            // conveyed classifiers' names are joined: a flow conveying Cargo and Fuel gives
            // "Cargo, Fuel"; with no base flow, or nothing conveyed, the result is the empty
            // string.
            Property itemProperty = getItemProperty();
            if (itemProperty != null) {
                return itemProperty.getName();
            }
            InformationFlow flow = getBase_InformationFlow();
            return flow == null ? "" : flow.getConveyeds().stream().map(c -> c.getName()).collect(Collectors.joining(", "));
        }
    }

    static class FlowPropertyImpl extends StereotypeApplicationImpl implements FlowProperty {
        FlowPropertyImpl(EClass eClass) {
            super(eClass);
        }

        @Override
        public FlowDirection getDirection() {
            // Reads through the EEnum, so the value is a FlowDirection constant, the instance set
            // on each literal.
            return get("direction");
        }

        @Override
        public void setDirection(FlowDirection value) {
            // Writes through eSet, with the feature found on this object's own EClass under the
            // same name get uses.
            eSet(eClass().getEStructuralFeature("direction"), value);
        }
    }

    static class InterfaceBlockImpl extends StereotypeApplicationImpl implements InterfaceBlock {
        InterfaceBlockImpl(EClass eClass) {
            super(eClass);
        }
    }

    static class FullPortImpl extends StereotypeApplicationImpl implements FullPort {
        FullPortImpl(EClass eClass) {
            super(eClass);
        }
    }

    static class ProxyPortImpl extends StereotypeApplicationImpl implements ProxyPort {
        ProxyPortImpl(EClass eClass) {
            super(eClass);
        }
    }

    static class ChangeStructuralFeatureEventImpl extends StereotypeApplicationImpl implements ChangeStructuralFeatureEvent {
        ChangeStructuralFeatureEventImpl(EClass eClass) {
            super(eClass);
        }
    }

    static class AcceptChangeStructuralFeatureEventActionImpl extends StereotypeApplicationImpl implements AcceptChangeStructuralFeatureEventAction {
        AcceptChangeStructuralFeatureEventActionImpl(EClass eClass) {
            super(eClass);
        }
    }
}
