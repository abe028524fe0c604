package net.dalvavo.sysml15.sysml;

import static net.dalvavo.sysml15.sysml.SysMLTestModels.apply;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import common.ProfileLoader;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dalvavo.sysml15.sysml.blocks.Block;
import net.dalvavo.sysml15.sysml.blocks.PropertySpecificType;
import net.dalvavo.sysml15.sysml.blocks.ValueType;
import net.dalvavo.sysml15.sysml.constraintblocks.ConstraintBlock;
import net.dalvavo.sysml15.sysml.modelelements.Conform;
import net.dalvavo.sysml15.sysml.modelelements.ElementGroup;
import net.dalvavo.sysml15.sysml.modelelements.Expose;
import net.dalvavo.sysml15.sysml.modelelements.ModelElementsPackage;
import net.dalvavo.sysml15.sysml.portsandflows.AcceptChangeStructuralFeatureEventAction;
import net.dalvavo.sysml15.sysml.portsandflows.ChangeStructuralFeatureEvent;
import net.dalvavo.sysml15.sysml.portsandflows.FlowDirection;
import net.dalvavo.sysml15.sysml.portsandflows.FlowProperty;
import net.dalvavo.sysml15.sysml.portsandflows.FullPort;
import net.dalvavo.sysml15.sysml.portsandflows.InterfaceBlock;
import net.dalvavo.sysml15.sysml.portsandflows.ItemFlow;
import net.dalvavo.sysml15.sysml.portsandflows.ProxyPort;
import net.dalvavo.sysml15.sysml.requirements.Requirement;
import net.dalvavo.sysml15.sysml.requirements.RequirementsPackage;
import net.dalvavo.sysml15.sysml.requirements.Satisfy;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InformationFlow;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SysMLProfileTest {

    @Test
    void eachStereotypeApplicationIsItsInterfaceAndSurvivesSaveAndLoad(@TempDir File dir) throws Exception {
        ResourceSet resourceSet = SysMLTestModels.resourceSet();
        Model model = SysMLTestModels.model(resourceSet, URI.createFileURI(new File(dir, "m.uml").getPath()).toString());
        assertSame(ProfileLoader.loadProfile(resourceSet), model.getAppliedProfile("SysML"));
        Class block = model.createOwnedClass("B", false);
        Class requirement = model.createOwnedClass("R", false);
        Property part = block.createOwnedAttribute("p", block);
        InformationFlow flow = (InformationFlow) model.createPackagedElement("f", UMLPackage.Literals.INFORMATION_FLOW);
        Map<String, java.lang.Class<?>> expected = new LinkedHashMap<>();
        Map<String, Element> elements = new LinkedHashMap<>();
        put(expected, elements, "Blocks::Block", Block.class, block);
        put(expected, elements, "Blocks::ValueType", ValueType.class, model.createPackagedElement("V", UMLPackage.Literals.DATA_TYPE));
        put(expected, elements, "Blocks::PropertySpecificType", PropertySpecificType.class, model.createOwnedClass("S", false));
        put(expected, elements, "ConstraintBlocks::ConstraintBlock", ConstraintBlock.class, model.createOwnedClass("C", false));
        put(expected, elements, "PortsAndFlows::InterfaceBlock", InterfaceBlock.class, model.createOwnedClass("I", false));
        put(expected, elements, "PortsAndFlows::ItemFlow", ItemFlow.class, flow);
        put(expected, elements, "PortsAndFlows::FlowProperty", FlowProperty.class, part);
        put(expected, elements, "PortsAndFlows::FullPort", FullPort.class, block.createOwnedPort("full", null));
        put(expected, elements, "PortsAndFlows::ProxyPort", ProxyPort.class, block.createOwnedPort("proxy", null));
        put(expected, elements, "PortsAndFlows::ChangeStructuralFeatureEvent", ChangeStructuralFeatureEvent.class,
                model.createPackagedElement("e", UMLPackage.Literals.CHANGE_EVENT));
        put(expected, elements, "PortsAndFlows::AcceptChangeStructuralFeatureEventAction", AcceptChangeStructuralFeatureEventAction.class,
                UMLFactory.eINSTANCE.createAcceptEventAction());
        ((org.eclipse.uml2.uml.Activity) model.createPackagedElement("a", UMLPackage.Literals.ACTIVITY)).getOwnedNodes()
                .add((org.eclipse.uml2.uml.ActivityNode) elements.get("PortsAndFlows::AcceptChangeStructuralFeatureEventAction"));
        put(expected, elements, "Requirements::Requirement", Requirement.class, requirement);
        put(expected, elements, "Requirements::Satisfy", Satisfy.class, model.createPackagedElement("s", UMLPackage.Literals.ABSTRACTION));
        put(expected, elements, "ModelElements::ElementGroup", ElementGroup.class, model.createOwnedComment());
        put(expected, elements, "ModelElements::Expose", Expose.class, block.createDependency(requirement));
        put(expected, elements, "ModelElements::Conform", Conform.class, block.createGeneralization(requirement));

        for (Map.Entry<String, Element> entry : elements.entrySet()) {
            Object application = apply(entry.getValue(), entry.getKey(), Object.class);
            assertInstanceOf(expected.get(entry.getKey()), application, entry.getKey());
            assertSame(application, UMLUtil.getStereotypeApplication(entry.getValue(), expected.get(entry.getKey()).asSubclass(EObject.class)));
        }
        Requirement r = UMLUtil.getStereotypeApplication(requirement, Requirement.class);
        r.eSet(RequirementsPackage.Literals.REQUIREMENT__ID, "R1");
        ElementGroup group = UMLUtil.getStereotypeApplication(model.getOwnedComments().get(0), ElementGroup.class);
        group.eSet(ModelElementsPackage.Literals.ELEMENT_GROUP__NAME, "g1");
        ItemFlow itemFlow = UMLUtil.getStereotypeApplication(flow, ItemFlow.class);
        assertEquals(FlowDirection.INOUT, UMLUtil.getStereotypeApplication(part, FlowProperty.class).getDirection());
        UMLUtil.getStereotypeApplication(part, FlowProperty.class).setDirection(FlowDirection.OUT);
        model.eResource().save(null);

        Model loaded = (Model) SysMLTestModels.resourceSet().getResource(model.eResource().getURI(), true).getContents().get(0);
        for (Map.Entry<String, Element> entry : elements.entrySet()) {
            Element copy = (Element) loaded.eResource().getEObject(model.eResource().getURIFragment(entry.getValue()));
            assertNotNull(UMLUtil.getStereotypeApplication(copy, expected.get(entry.getKey()).asSubclass(EObject.class)), entry.getKey());
        }
        Class loadedRequirement = (Class) loaded.getOwnedType("R");
        assertEquals("R1", UMLUtil.getStereotypeApplication(loadedRequirement, Requirement.class).getId());
        Property loadedPart = ((Class) loaded.getOwnedType("B")).getOwnedAttribute("p", null);
        assertEquals(FlowDirection.OUT, UMLUtil.getStereotypeApplication(loadedPart, FlowProperty.class).getDirection());
        assertEquals("g1", UMLUtil.getStereotypeApplication(loaded.getOwnedComments().get(0), ElementGroup.class).getName());
        assertSame(loaded.getOwnedMember("f"), UMLUtil.getStereotypeApplication((Element) loaded.getOwnedMember("f"), ItemFlow.class).getBase_InformationFlow());
        assertEquals(itemFlow.getLabelText(), "");
    }

    private static void put(Map<String, java.lang.Class<?>> expected, Map<String, Element> elements, String name, java.lang.Class<?> type, Element element) {
        expected.put(name, type);
        elements.put(name, element);
    }
}
