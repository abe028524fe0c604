/*
 * Tests the edit-layer item providers that a ComposedAdapterFactory holding
 * SysMLItemProviderAdapterFactory2 supplies for SysML and standard-profile stereotype
 * applications. setUp builds a fresh editing domain and model for each test. The helpers text and
 * rows reach the providers through that same factory. The tests check labels, property rows,
 * images and relationship text, and that a name change sends only a label notification. They also
 * check how AddCommand.create treats a null feature or a rejected child, and the order in which a
 * block's owned features come back as tree children.
 */
package app.sysml.edit;

import static net.dalvavo.sysml15.sysml.SysMLTestModels.apply;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.dalvavo.sysml15.sysml.SysMLTestModels;
import net.dalvavo.sysml15.sysml.blocks.Block;
import net.dalvavo.sysml15.sysml.blocks.BlocksPackage;
import net.dalvavo.sysml15.sysml.blocks.PropertySpecificType;
import net.dalvavo.sysml15.sysml.constraintblocks.ConstraintBlock;
import net.dalvavo.sysml15.sysml.modelelements.Conform;
import net.dalvavo.sysml15.sysml.modelelements.ElementGroup;
import net.dalvavo.sysml15.sysml.modelelements.Expose;
import net.dalvavo.sysml15.sysml.modelelements.ModelElementsPackage;
import net.dalvavo.sysml15.sysml.portsandflows.AcceptChangeStructuralFeatureEventAction;
import net.dalvavo.sysml15.sysml.portsandflows.ChangeStructuralFeatureEvent;
import net.dalvavo.sysml15.sysml.portsandflows.FlowProperty;
import net.dalvavo.sysml15.sysml.portsandflows.FullPort;
import net.dalvavo.sysml15.sysml.portsandflows.PortsAndFlowsPackage;
import net.dalvavo.sysml15.sysml.portsandflows.ProxyPort;
import net.dalvavo.sysml15.sysml.requirements.Requirement;
import net.dalvavo.sysml15.sysml.requirements.RequirementsPackage;
import net.dalvavo.sysml15.sysml.requirements.Satisfy;
import net.dalvavo.sysml15.sysml.provider.PluginInstance;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.profile.standard.Refine;
import org.eclipse.uml2.uml.profile.standard.StandardPackage;
import org.eclipse.uml2.uml.profile.standard.Trace;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.eclipse.uml2.uml.util.UMLUtil;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StereotypeItemProvidersTest {

    /**
     * setUp adds exactly one factory to this composed factory, so adapt returns null for any
     * provider type that factory does not cover, as checked at the end of
     * classFeaturesComeInGroupOrder.
     */
    private ComposedAdapterFactory adapterFactory;
    private AdapterFactoryEditingDomain domain;
    private Model model;

    @BeforeEach
    void setUp() {
        PluginInstance.initialize();
        adapterFactory = new ComposedAdapterFactory();
        adapterFactory.addAdapterFactory(new SysMLItemProviderAdapterFactory2());
        domain = new AdapterFactoryEditingDomain(adapterFactory, new BasicCommandStack());
        // Prepares the domain's resource set before the model is created in it, so the model, the
        // SysML applications and the on-demand standard profile load all share one resource set.
        SysMLTestModels.resourceSet(domain.getResourceSet());
        model = SysMLTestModels.model(domain.getResourceSet(), "memory:/model.uml");
    }

    /**
     * The provider is cast without a null check, so an object with no label provider makes this
     * throw NullPointerException rather than return null.
     */
    private String text(Object object) {
        return ((IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class)).getText(object);
    }

    /**
     * Keeps descriptor order, which the whole-list comparisons below depend on. The cast assumes
     * every descriptor's feature is an EStructuralFeature; any other value throws
     * ClassCastException.
     */
    private List<EStructuralFeature> rows(Object object) {
        IItemPropertySource source = (IItemPropertySource) adapterFactory.adapt(object, IItemPropertySource.class);
        return source.getPropertyDescriptors(object).stream().map(d -> (EStructuralFeature) d.getFeature(object)).collect(Collectors.toList());
    }

    @Test
    void stereotypeApplicationsHaveTheirLabelsAndPropertyRows() {
        // Loads the standard profile on demand from its registered URI and applies it, so
        // StandardProfile::Refine and StandardProfile::Trace become applicable to the abstractions
        // created below.
        Profile standard = (Profile) domain.getResourceSet().getResource(URI.createURI(UMLResource.STANDARD_PROFILE_URI), true).getContents().get(0);
        model.applyProfile(standard);
        Class a = model.createOwnedClass("A", false);
        Class b = model.createOwnedClass("B", false);
        Requirement requirement = apply(a, "Requirements::Requirement", Requirement.class);
        Map<EObject, String> labels = new LinkedHashMap<>();
        Map<EObject, EStructuralFeature> extraRows = new LinkedHashMap<>();
        Element refine = model.createPackagedElement("r", UMLPackage.Literals.ABSTRACTION);
        // applyStereotype returns the application as an Object, so it is cast to EObject before it
        // is recorded. The row expected for it is its base abstraction.
        put(labels, extraRows, (EObject) refine.applyStereotype(refine.getApplicableStereotype("StandardProfile::Refine")), "Refine", StandardPackage.Literals.REFINE__BASE_ABSTRACTION);
        Element trace = model.createPackagedElement("t", UMLPackage.Literals.ABSTRACTION);
        put(labels, extraRows, (EObject) trace.applyStereotype(trace.getApplicableStereotype("StandardProfile::Trace")), "Trace", StandardPackage.Literals.TRACE__BASE_ABSTRACTION);
        put(labels, extraRows, apply(model.createPackagedElement("s", UMLPackage.Literals.ABSTRACTION), "Requirements::Satisfy", Satisfy.class), "Satisfy", RequirementsPackage.Literals.SATISFY__BASE_ABSTRACTION);
        put(labels, extraRows, requirement, "Requirement", RequirementsPackage.Literals.REQUIREMENT__BASE_CLASS);
        put(labels, extraRows, apply(a.createDependency(b), "ModelElements::Expose", Expose.class), "Expose", ModelElementsPackage.Literals.EXPOSE__BASE_DEPENDENCY);
        put(labels, extraRows, apply(a.createGeneralization(b), "ModelElements::Conform", Conform.class), "Conform", ModelElementsPackage.Literals.CONFORM__BASE_GENERALIZATION);
        put(labels, extraRows, apply(b, "Blocks::PropertySpecificType", PropertySpecificType.class), "PropertySpecificType", BlocksPackage.Literals.PROPERTY_SPECIFIC_TYPE__BASE_CLASSIFIER);
        put(labels, extraRows, apply(model.createPackagedElement("e", UMLPackage.Literals.CHANGE_EVENT), "PortsAndFlows::ChangeStructuralFeatureEvent", ChangeStructuralFeatureEvent.class),
                "ChangeStructuralFeatureEvent", PortsAndFlowsPackage.Literals.CHANGE_STRUCTURAL_FEATURE_EVENT__STRUCTURAL_FEATURE);
        // An accept event action must be owned by an activity, so one is created only to hold the
        // node.
        org.eclipse.uml2.uml.Activity activity = (org.eclipse.uml2.uml.Activity) model.createPackagedElement("act", UMLPackage.Literals.ACTIVITY);
        Element accept = activity.createOwnedNode("accept", UMLPackage.Literals.ACCEPT_EVENT_ACTION);
        put(labels, extraRows, apply(accept, "PortsAndFlows::AcceptChangeStructuralFeatureEventAction", AcceptChangeStructuralFeatureEventAction.class),
                "AcceptChangeStructuralFeatureEventAction", PortsAndFlowsPackage.Literals.ACCEPT_CHANGE_STRUCTURAL_FEATURE_EVENT_ACTION__BASE_ACCEPT_EVENT_ACTION);
        Comment comment = model.createOwnedComment();
        ElementGroup group = apply(comment, "ModelElements::ElementGroup", ElementGroup.class);
        // For ElementGroup the row checked is size, not its base comment; the full row list
        // follows at 132.
        put(labels, extraRows, group, "ElementGroup", ModelElementsPackage.Literals.ELEMENT_GROUP__SIZE);

        // Nothing has a name or id yet, so each label must be the bare stereotype name. Counting
        // with frequency equal to 1 catches both a missing row and a duplicated one. A null image
        // also fails.
        for (Map.Entry<EObject, String> entry : labels.entrySet()) {
            assertEquals(entry.getValue(), text(entry.getKey()));
            List<EStructuralFeature> rows = rows(entry.getKey());
            assertEquals(1, Collections.frequency(rows, extraRows.get(entry.getKey())), entry.getValue());
            assertNotNull(((IItemLabelProvider) adapterFactory.adapt(entry.getKey(), IItemLabelProvider.class)).getImage(entry.getKey()));
        }
        // Compares the entire ElementGroup row list in order, so an added, dropped or reordered
        // descriptor fails this line.
        assertEquals(List.of(ModelElementsPackage.Literals.ELEMENT_GROUP__BASE_COMMENT, ModelElementsPackage.Literals.ELEMENT_GROUP__CRITERION,
                ModelElementsPackage.Literals.ELEMENT_GROUP__MEMBER, ModelElementsPackage.Literals.ELEMENT_GROUP__NAME,
                ModelElementsPackage.Literals.ELEMENT_GROUP__ORDERED_MEMEBER, ModelElementsPackage.Literals.ELEMENT_GROUP__SIZE), rows(group));
        assertEquals(List.of(PortsAndFlowsPackage.Literals.CHANGE_STRUCTURAL_FEATURE_EVENT__BASE_CHANGE_EVENT,
                PortsAndFlowsPackage.Literals.CHANGE_STRUCTURAL_FEATURE_EVENT__STRUCTURAL_FEATURE), rows(labels.keySet().toArray()[7]));

        // The id is set on the base class through its applied stereotype's qualified name, not on
        // the application object. The label then becomes the stereotype name, a space and the id.
        a.setValue(a.getAppliedStereotype("SysML::Requirement"), "id", "R1");
        assertEquals("Requirement R1", text(requirement));
        group.eSet(ModelElementsPackage.Literals.ELEMENT_GROUP__NAME, "g1");
        assertEquals("ElementGroup g1", text(group));

        // a becomes the client and b the supplier. The relationship text depends on which end the
        // queried element is on, and an element on neither end, here the model, gets null.
        Refine refineApplication = UMLUtil.getStereotypeApplication(refine, Refine.class);
        ((org.eclipse.uml2.uml.Abstraction) refine).getClients().add(a);
        ((org.eclipse.uml2.uml.Abstraction) refine).getSuppliers().add(b);
        net.dalvavo.sysml15.sysml.provider.IItemRelationshipLabelProvider relationshipLabels =
                (net.dalvavo.sysml15.sysml.provider.IItemRelationshipLabelProvider) adapterFactory.adapt(refineApplication,
                        net.dalvavo.sysml15.sysml.provider.IItemRelationshipLabelProvider.class);
        assertEquals("Refines", relationshipLabels.getRelationshipText(a, refineApplication));
        assertEquals("RefinedBy", relationshipLabels.getRelationshipText(b, refineApplication));
        assertNull(relationshipLabels.getRelationshipText(model, refineApplication));
        assertInstanceOf(Trace.class, UMLUtil.getStereotypeApplication(trace, Trace.class));
    }

    /**
     * Records the expected label and the expected extra row under the same application key, so the
     * two maps keep the same key order.
     */
    private static void put(Map<EObject, String> labels, Map<EObject, EStructuralFeature> rows, EObject application, String label, EStructuralFeature row) {
        labels.put(application, label);
        rows.put(application, row);
    }

    @Test
    void elementGroupNameChangeRefreshesOnlyTheLabel() {
        ElementGroup group = apply(model.createOwnedComment(), "ModelElements::ElementGroup", ElementGroup.class);
        assertEquals("ElementGroup", text(group));
        List<Notification> received = new ArrayList<>();
        // text(group) above has already attached the group's item provider, and only an attached
        // provider forwards changes to listeners on the composed factory.
        adapterFactory.addListener(received::add);

        group.eSet(ModelElementsPackage.Literals.ELEMENT_GROUP__NAME, "g1");
        // get(0) assumes the name change produced at least one notification; an empty list throws
        // IndexOutOfBoundsException here.
        ViewerNotification nameChange = assertInstanceOf(ViewerNotification.class, received.get(0));
        assertTrue(nameChange.isLabelUpdate());
        assertFalse(nameChange.isContentRefresh());

        // Clears the name-change notification so that only what the member add produces is
        // checked.
        received.clear();
        ((List<Object>) group.eGet(ModelElementsPackage.Literals.ELEMENT_GROUP__MEMBER)).add(model);
        // Plain notifications may still arrive; only a ViewerNotification for the member change
        // fails the test.
        assertTrue(received.stream().noneMatch(ViewerNotification.class::isInstance));
    }

    @Test
    void addsOfStereotypePropertiesAndRejectedOwnersBecomeNoOps() {
        Class a = model.createOwnedClass("A", false);
        Requirement requirement = apply(a, "Requirements::Requirement", Requirement.class);
        ElementGroup group = apply(model.createOwnedComment(), "ModelElements::ElementGroup", ElementGroup.class);
        // Relies on the test model already having the SysML profile applied. Otherwise
        // getAppliedProfile returns null and this line throws.
        Stereotype itemFlow = (Stereotype) model.getAppliedProfile("SysML").getOwnedType("ItemFlow");
        Property stereotypeProperty = itemFlow.getOwnedAttribute("itemProperty", null);

        // With a null feature, AddCommand.create must turn these rejected adds into a no-op: a
        // stereotype's own property on a group, a plain class or an attribute on a requirement.
        assertNoOp(AddCommand.create(domain, group, null, List.of(stereotypeProperty)));
        assertNoOp(AddCommand.create(domain, requirement, null, List.of(model.createOwnedClass("Plain", false))));
        assertNoOp(AddCommand.create(domain, requirement, null, List.of(a.createOwnedAttribute("p", null))));
        Class nested = model.createOwnedClass("Nested", false);
        apply(nested, "Requirements::Requirement", Requirement.class);
        // The same kind of class is accepted once it carries the Requirement stereotype, so the
        // stereotype, not the metaclass, decides.
        assertFalse(isNoOp(AddCommand.create(domain, requirement, null, List.of(nested))));

        // An explicit member feature bypasses the rejection path, and the command executes through
        // the domain's stack.
        Command normal = AddCommand.create(domain, group, ModelElementsPackage.Literals.ELEMENT_GROUP__MEMBER, List.of(a));
        assertTrue(normal.canExecute());
        domain.getCommandStack().execute(normal);
        assertEquals(List.of(a), group.eGet(ModelElementsPackage.Literals.ELEMENT_GROUP__MEMBER));
    }

    /**
     * Recognizes the no-op shape these tests expect: an AddCommand with both owner and feature
     * null. Any other command type counts as a real add.
     */
    private static boolean isNoOp(Command command) {
        return command instanceof AddCommand && ((AddCommand) command).getOwner() == null && ((AddCommand) command).getFeature() == null;
    }

    /**
     * A no-op must also refuse to execute, so canExecute has to be false as well.
     */
    private static void assertNoOp(Command command) {
        assertTrue(isNoOp(command));
        assertFalse(command.canExecute());
    }

    @Test
    void classFeaturesComeInGroupOrder() {
        Class block = model.createOwnedClass("Block", false);
        apply(block, "Blocks::Block", Block.class);
        Class part = model.createOwnedClass("Part", false);
        apply(part, "Blocks::Block", Block.class);
        Class constraint = model.createOwnedClass("Constraint", false);
        apply(constraint, "ConstraintBlocks::ConstraintBlock", ConstraintBlock.class);
        DataType value = (DataType) model.createPackagedElement("Value", UMLPackage.Literals.DATA_TYPE);

        // Both ports are typed by the Part block; only the stereotype applied afterwards tells a
        // full port from a proxy port.
        block.createOwnedPort("fullPort", part);
        apply((Element) block.getOwnedMember("fullPort"), "PortsAndFlows::FullPort", FullPort.class);
        block.createOwnedPort("proxyPort", part);
        apply((Element) block.getOwnedMember("proxyPort"), "PortsAndFlows::ProxyPort", ProxyPort.class);
        // Each attribute differs by aggregation, type or stereotype (shared, constraint block,
        // flow property, plain, composite value, composite part, plain reference), so each lands
        // in a different group.
        block.createOwnedAttribute("refValue", value).setAggregation(AggregationKind.SHARED_LITERAL);
        block.createOwnedAttribute("constraint", constraint).setAggregation(AggregationKind.COMPOSITE_LITERAL);
        apply(block.createOwnedAttribute("flow", value), "PortsAndFlows::FlowProperty", FlowProperty.class);
        block.createOwnedAttribute("value", value);
        block.createOwnedAttribute("compositeValue", value).setAggregation(AggregationKind.COMPOSITE_LITERAL);
        block.createOwnedAttribute("part", part).setAggregation(AggregationKind.COMPOSITE_LITERAL);
        block.createOwnedOperation("op", null, null);
        block.createOwnedAttribute("reference", part);
        block.createOwnedReception("rest", null, null);

        ITreeItemContentProvider content = (ITreeItemContentProvider) adapterFactory.adapt(block, ITreeItemContentProvider.class);
        // The expected order differs from creation order; for example fullPort is created first
        // but comes tenth. So the content provider, not ownedMember order, fixes the sequence.
        assertEquals(List.of("reference", "op", "part", "value", "compositeValue", "flow", "constraint", "refValue", "proxyPort", "fullPort", "rest"),
                content.getChildren(block).stream().map(f -> ((NamedElement) f).getName()).collect(Collectors.toList()));
        // An untyped attribute on a plain data type is returned as its only child.
        Property simple = value.createOwnedAttribute("simple", null);
        assertEquals(List.of(simple), new ArrayList<>(content.getChildren(value)));
        // No provider of this type exists for a plain UML Comment, so adapt returns null.
        assertNull(adapterFactory.adapt(UMLFactory.eINSTANCE.createComment(), IItemPropertyDescriptor.class));
    }
}
