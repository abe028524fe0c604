/*
 * Tests SysMLProjectUpgrader against a TransactionalEditingDomainImpl whose command stack runs
 * every command and undoes it. setUp puts a facet into an in-memory project resource and calls
 * initializeResources before each test. The tests then cover creating the root model of a new
 * project and upgrading old documents whose facet version selects the repair steps. They check
 * that one undo reverses everything an upgrade changed. Other tests check root-element and
 * model-resource lookup, and default attribute types plus the stereotype that
 * getOrCreateClassifier picks.
 */
package net.dalvavo.sysml15.sysml;

import static net.dalvavo.sysml15.sysml.SysMLTestModels.apply;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.Lists;

import common.SessionCommands;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.dalvavo.jmodel.JmodelPackage;
import net.dalvavo.jmodel.LabelPresentation;
import net.dalvavo.jmodel.Presentation;
import net.dalvavo.jmodel.UMLDiagram;
import net.dalvavo.project.Facet;
import net.dalvavo.project.ProjectPackage;
import net.dalvavo.sysml15.sysml.blocks.Block;
import net.dalvavo.sysml15.sysml.blocks.ValueType;
import net.dalvavo.sysml15.sysml.notation.ItemFlowPresentation;
import net.dalvavo.sysml15.sysml.notation.SysMLSequenceDiagram;
import net.dalvavo.sysml15.sysml.notation.impl.NotationPackageImpl;
import net.dalvavo.sysml15.sysml.portsandflows.InterfaceBlock;
import net.dalvavo.sysml15.sysml.portsandflows.ItemFlow;
import net.dalvavo.sysml15.sysml.provider.SysMLAdapterFactory;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.BehaviorExecutionSpecification;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.ConnectorEnd;
import org.eclipse.uml2.uml.ExecutionOccurrenceSpecification;
import org.eclipse.uml2.uml.InformationFlow;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLUtil;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SysMLProjectUpgraderTest {

    /**
     * JUnit Jupiter creates a new test instance per method by default, so every test gets its own
     * upgrader.
     */
    private final SysMLProjectUpgrader upgrader = new SysMLProjectUpgrader();
    private TransactionalEditingDomainImpl domain;
    private CommandStack stack;
    private Facet facet;

    @BeforeEach
    void setUp() {
        // SysML providers come first, and the reflective factory serves any object they do not
        // cover.
        ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory();
        adapterFactory.addAdapterFactory(new SysMLAdapterFactory());
        adapterFactory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
        domain = new TransactionalEditingDomainImpl(adapterFactory, new ResourceSetImpl());
        stack = domain.getCommandStack();
        facet = ProjectPackage.INSTANCE.createFacet();
        // The facet lives in a resource added to the domain's resource set, so the upgrader can
        // reach sibling resources under the same memory:/project folder.
        Resource project = new ResourceImpl(URI.createURI("memory:/project/project.facet"));
        project.getContents().add(facet);
        domain.getResourceSet().getResources().add(project);
        upgrader.initializeResources(domain, null, facet);
    }

    /**
     * Runs the root-model command on the stack so undo can remove it. The result is read as the
     * facet's first content, which assumes the command put the model at index 0.
     */
    private Model createRoot() {
        stack.execute(upgrader.createRootModelCommand(domain, () -> URI.createURI("memory:/project"), facet));
        return (Model) facet.getContents().get(0);
    }

    @Test
    void newProjectHasTheRootModelWithTheProfileUntilUndone() {
        Model root = createRoot();
        assertEquals("Root", root.getName());
        // The supplier gives only the project folder; the upgrader picks the file name under it.
        assertEquals("sysml-model.auml", root.eResource().getURI().lastSegment());
        assertNotNull(root.getAppliedProfile("SysML"));
        assertEquals(SessionCommands.CURRENT_VERSION, facet.getVersion());
        // A facet already at the current version needs no upgrade, so no command is returned.
        assertNull(upgrader.createUpgradeCommand(domain, facet));
        // The resource is saved before undo because the undone root is detached, and its eResource
        // can no longer be used to reach the resource.
        Resource resource = root.eResource();
        stack.undo();
        assertTrue(facet.getContents().isEmpty());
        assertTrue(resource.getContents().isEmpty());
        // Undo also restores the facet version to 0, not just the contents.
        assertEquals(0, facet.getVersion());
    }

    @Test
    void oldDocumentGetsEveryStepOfItsVersionInOneCommand() {
        // Version 20161101 selects the steps tested below: connector ends, flow direction, label
        // text, highlight, empty groups and dangling occurrences.
        Model model = oldDocument(20161101);
        Class a = model.createOwnedClass("A", false);
        Class b = model.createOwnedClass("B", false);
        Connector connector = a.createOwnedConnector("c");
        ConnectorEnd first = connector.createEnd();
        ConnectorEnd second = connector.createEnd();
        InformationFlow flow = (InformationFlow) model.createPackagedElement("f", UMLPackage.Literals.INFORMATION_FLOW);
        flow.getInformationSources().add(a);
        flow.getInformationTargets().add(b);
        flow.getConveyeds().add(b);
        Property item = a.createOwnedAttribute("item", b);
        ItemFlow itemFlow = apply(flow, "PortsAndFlows::ItemFlow", ItemFlow.class);
        // The itemProperty is set by looking up the feature by name; its name "item" later becomes
        // the label text.
        itemFlow.eSet(itemFlow.eClass().getEStructuralFeature("itemProperty"), item);

        UMLDiagram bdd = (UMLDiagram) NotationPackageImpl.eINSTANCE.create("SysMLBlockDefinitionDiagram");
        ItemFlowPresentation flowPresentation = (ItemFlowPresentation) NotationPackageImpl.eINSTANCE.create("ItemFlowPresentation");
        LabelPresentation label = (LabelPresentation) create("LabelPresentation");
        label.eSet(label.eClass().getEStructuralFeature("model"), itemFlow);
        flowPresentation.getLabels().add(label);
        flowPresentation.eSet(JmodelPackage.Literals.HIGHLIGHTED, true);
        // A generalization group with no members is expected to be removed by the upgrade (393).
        Presentation emptyGroup = create("GeneralizationGroupPresentation");
        bdd.getPresentations().add(flowPresentation);
        bdd.getPresentations().add(emptyGroup);
        Interaction interaction = (Interaction) model.createPackagedElement("seq", UMLPackage.Literals.INTERACTION);
        BehaviorExecutionSpecification execution = (BehaviorExecutionSpecification) interaction.createFragment("x", UMLPackage.Literals.BEHAVIOR_EXECUTION_SPECIFICATION);
        // Three occurrences point to the execution, but only start and finish are set on it, so
        // dangling is expected to go while start stays. orphan has no execution and is also
        // expected to go.
        for (String name : List.of("start", "finish", "dangling")) {
            ((ExecutionOccurrenceSpecification) interaction.createFragment(name, UMLPackage.Literals.EXECUTION_OCCURRENCE_SPECIFICATION)).setExecution(execution);
        }
        ExecutionOccurrenceSpecification dangling = (ExecutionOccurrenceSpecification) interaction.getFragment("dangling");
        InteractionFragment orphan = interaction.createFragment("orphan", UMLPackage.Literals.EXECUTION_OCCURRENCE_SPECIFICATION);
        execution.setStart((ExecutionOccurrenceSpecification) interaction.getFragment("start"));
        execution.setFinish((ExecutionOccurrenceSpecification) interaction.getFragment("finish"));
        SysMLSequenceDiagram sequence = (SysMLSequenceDiagram) NotationPackageImpl.eINSTANCE.create("SysMLSequenceDiagram");
        sequence.eSet(sequence.eClass().getEStructuralFeature("interaction"), interaction);
        // The diagrams are placed in an XMI resource and in the facet contents before the upgrade
        // runs.
        Resource diagrams = new XMIResourceImpl(URI.createURI("memory:/project/diagrams.xmi"));
        domain.getResourceSet().getResources().add(diagrams);
        diagrams.getContents().add(bdd);
        diagrams.getContents().add(sequence);
        facet.getContents().add(bdd);
        facet.getContents().add(sequence);

        // All steps for this version come back as one command, so a single execute and a single
        // undo cover them.
        Command upgrade = upgrader.createUpgradeCommand(domain, facet);
        assertTrue(upgrade.canExecute());
        stack.execute(upgrade);
        // Expected results: connector ends swapped, sources and targets exchanged, label text
        // taken from the item property's name, highlight cleared, empty group removed, and
        // dangling and orphan occurrences removed.
        assertEquals(List.of(second, first), connector.getEnds());
        assertEquals(List.of(b), flow.getInformationSources());
        assertEquals(List.of(a), flow.getInformationTargets());
        assertEquals("item", label.eGet(JmodelPackage.Literals.LABEL_TEXT));
        assertFalse(flowPresentation.isHighlighted());
        assertEquals(List.of(flowPresentation), bdd.getPresentations());
        assertFalse(interaction.getFragments().contains(dangling));
        assertFalse(interaction.getFragments().contains(orphan));
        assertTrue(interaction.getFragments().contains(execution.getStart()));

        // One undo must restore every change checked above, including the removed presentation
        // (two presentations again) and the dangling fragment.
        stack.undo();
        assertEquals(List.of(first, second), connector.getEnds());
        assertEquals(List.of(a), flow.getInformationSources());
        assertNull(label.eGet(JmodelPackage.Literals.LABEL_TEXT));
        assertTrue(flowPresentation.isHighlighted());
        assertEquals(2, bdd.getPresentations().size());
        assertTrue(interaction.getFragments().contains(dangling));
    }

    @Test
    void documentOf20161102GetsItsConnectorRepair() {
        Model model = oldDocument(20161102);
        Class whole = model.createOwnedClass("W", false);
        Class a = model.createOwnedClass("A", false);
        Class b = model.createOwnedClass("B", false);
        Property partA = whole.createOwnedAttribute("pa", a);
        Property partB = whole.createOwnedAttribute("pb", b);
        // The association is created from a, and 424 asserts that its member ends are typed b then
        // a. This is the state the repair starts from.
        org.eclipse.uml2.uml.Association association = a.createAssociation(true, AggregationKind.NONE_LITERAL, "toB", 1, 1, b,
                true, AggregationKind.NONE_LITERAL, "toA", 1, 1);
        Connector connector = whole.createOwnedConnector("c");
        connector.setType(association);
        ConnectorEnd first = connector.createEnd();
        first.setRole(partA);
        // Only the first end has partWithPort set. After the upgrade it is expected on the second
        // end, with the ends swapped, as 427 to 429 check.
        first.setPartWithPort(partA);
        ConnectorEnd second = connector.createEnd();
        second.setRole(partB);
        assertEquals(List.of(b, a), association.getMemberEnds().stream().map(Property::getType).collect(Collectors.toList()));

        stack.execute(upgrader.createUpgradeCommand(domain, facet));
        assertNull(first.getPartWithPort());
        assertSame(partA, second.getPartWithPort());
        assertEquals(List.of(second, first), connector.getEnds());
    }

    @Test
    void initialTransitionWithoutTriggersLosesItsGuardAndTheOtherStepsStillRun() {
        Model model = oldDocument(20161110);
        Class block = model.createOwnedClass("Car", false);
        apply(block, "Blocks::Block", Block.class);
        Property speed = block.createOwnedAttribute("speed", null);
        org.eclipse.uml2.uml.StateMachine machine = (org.eclipse.uml2.uml.StateMachine) model.createPackagedElement("sm", UMLPackage.Literals.STATE_MACHINE);
        org.eclipse.uml2.uml.Region region = machine.createRegion("r");
        org.eclipse.uml2.uml.Transition transition = region.createTransition("t");
        // A pseudostate created without a kind defaults to initial in UML2, so this is an initial
        // transition with no triggers.
        transition.setSource(region.createSubvertex("init", UMLPackage.Literals.PSEUDOSTATE));
        transition.setTarget(region.createSubvertex("on", UMLPackage.Literals.STATE));
        transition.createGuard("g", UMLPackage.Literals.CONSTRAINT);
        // The transition is also drawn in a state chart that sits in the facet, alongside the
        // guard created above.
        UMLDiagram chart = create("UMLStateChartDiagram");
        Presentation presentation = create("TransitionPresentation");
        presentation.eSet(presentation.eClass().getEStructuralFeature("model"), transition);
        chart.getPresentations().add(presentation);
        facet.getContents().add(chart);

        stack.execute(upgrader.createUpgradeCommand(domain, facet));
        assertNull(transition.getGuard());
        // A separate step for this version turns the untyped block attribute composite, showing
        // that the other steps still ran after the guard was removed.
        assertEquals(AggregationKind.COMPOSITE_LITERAL, speed.getAggregation());
        stack.undo();
        assertNotNull(transition.getGuard());
        assertEquals(AggregationKind.NONE_LITERAL, speed.getAggregation());
    }

    @Test
    void constraintOnAGeneralizationIsRemovedOnceThoughTwoStepsNameIt() {
        Model model = oldDocument(20161103);
        Class general = model.createOwnedClass("G", false);
        org.eclipse.uml2.uml.Generalization generalization = model.createOwnedClass("S", false).createGeneralization(general);
        org.eclipse.uml2.uml.Constraint constraint = model.createOwnedRule("c");
        constraint.getConstrainedElements().add(generalization);

        stack.execute(upgrader.createUpgradeCommand(domain, facet));
        assertTrue(model.getOwnedRules().isEmpty());
        stack.undo();
        // Undo must restore both the rule's ownership and its constrained-element link.
        assertEquals(List.of(constraint), model.getOwnedRules());
        assertEquals(List.of(generalization), constraint.getConstrainedElements());
    }

    /**
     * Creates the model at a fixed URI, adds it to the facet and sets the version by feature name.
     * Tests call it once, before building their content.
     */
    private Model oldDocument(int version) {
        Model model = SysMLTestModels.model(domain.getResourceSet(), "memory:/project/old.uml");
        facet.getContents().add(model);
        facet.eSet(facet.eClass().getEStructuralFeature("version"), version);
        return model;
    }

    @Test
    void rootElementsAndModelResources() {
        Model root = createRoot();
        assertEquals(List.of(root), Lists.newArrayList(upgrader.getRootElements(facet)));
        assertEquals(List.of(root), Lists.newArrayList(upgrader.getModels(facet)));
        Class block = root.createOwnedClass("B", false);
        // The block comes before the root here, so iterateElements yields owned content ahead of
        // its container.
        assertEquals(List.of(block, root), Lists.newArrayList(upgrader.iterateElements(facet, root)));

        org.eclipse.uml2.uml.Package rootPackage = org.eclipse.uml2.uml.UMLFactory.eINSTANCE.createPackage();
        domain.getResourceSet().createResource(URI.createURI("memory:/project/root.uml")).getContents().add(rootPackage);
        // Once a root.uml package exists in the resource set, it is returned as the root element
        // instead of the root model.
        assertEquals(List.of(rootPackage), Lists.newArrayList(upgrader.getRootElements(facet)));
        assertSame(rootPackage, SysMLModels.getFoundRootPackage(domain.getResourceSet()));

        assertTrue(upgrader.isSysMLModelResource(root.eResource()));
        // A resource counts as a SysML model resource by its file name, here sysml-model.axmi with
        // no contents. A root.uml resource and a resource with no URI do not.
        assertTrue(upgrader.isSysMLModelResource(new ResourceImpl(URI.createURI("memory:/p/sysml-model.axmi"))));
        assertFalse(upgrader.isSysMLModelResource(rootPackage.eResource()));
        assertFalse(upgrader.isSysMLModelResource(new ResourceImpl()));
    }

    @Test
    void defaultTypesAndNewClassifiers() {
        Model root = createRoot();
        // Nothing is returned until a default type has been requested.
        assertEquals(Set.of(), upgrader.getDefaultTypes(facet));
        Class block = root.createOwnedClass("B", false);
        Property value = block.createOwnedAttribute("v", null);
        // An untyped attribute gets a value type named Real. A second call returns the same
        // instance, and after that Real appears in the default types.
        Classifier real = (Classifier) upgrader.getAttributeDefaultType(value);
        assertEquals("Real", real.getName());
        assertNotNull(UMLUtil.getStereotypeApplication(real, ValueType.class));
        assertSame(real, upgrader.getAttributeDefaultType(value));
        assertEquals(Set.of(real), upgrader.getDefaultTypes(facet));

        // The stereotype follows the property. An untyped plain attribute gets ValueType, and an
        // untyped composite part gets Block. A composite typed by the value type Real gets
        // ValueType, and a port with a null name gets InterfaceBlock numbered 1. A repeated name
        // returns the same classifier.
        Classifier speed = upgrader.getOrCreateClassifier(facet, value, "Speed");
        assertNotNull(UMLUtil.getStereotypeApplication(speed, ValueType.class));
        assertSame(speed, upgrader.getOrCreateClassifier(facet, value, "Speed"));
        Property part = block.createOwnedAttribute("p", null);
        part.setAggregation(AggregationKind.COMPOSITE_LITERAL);
        assertNotNull(UMLUtil.getStereotypeApplication(upgrader.getOrCreateClassifier(facet, part, "Wheel"), Block.class));
        part.setType(real);
        assertNotNull(UMLUtil.getStereotypeApplication(upgrader.getOrCreateClassifier(facet, part, "Mass"), ValueType.class));
        Port port = block.createOwnedPort("port", null);
        Classifier portType = upgrader.getOrCreateClassifier(facet, port, null);
        assertNotNull(UMLUtil.getStereotypeApplication(portType, InterfaceBlock.class));
        assertEquals("InterfaceBlock1", portType.getName());
    }

    @SuppressWarnings("unchecked")
    private static <T> T create(String className) {
        return (T) JmodelPackage.eINSTANCE.getEFactoryInstance().create(JmodelPackage.eINSTANCE.getEClass(className));
    }

}
