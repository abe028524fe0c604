/*
 * Checks edits of item flows and requirements made through an EMF editing domain and its command
 * stack, so each step can be undone. setUp builds class A with properties item and other of type
 * Cargo and unrelated of type B, class B with its own item of type Cargo, and an InformationFlow
 * from A to B conveying Cargo with ItemFlow applied. The tests cover how the flow's name feature
 * picks the item property, the name combo editor and its candidates, and a requirement command
 * that sets several values in one step.
 */
package app.sysml.edit;

import static net.dalvavo.sysml15.sysml.SysMLTestModels.apply;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import net.dalvavo.sysml15.sysml.SysMLTestModels;
import net.dalvavo.sysml15.sysml.portsandflows.ItemFlow;
import net.dalvavo.sysml15.sysml.requirements.Requirement;
import net.dalvavo.sysml15.sysml.requirements.RequirementsPackage;
import net.dalvavo.sysml15.sysml.requirements.Satisfy;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.InformationFlow;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLUtil;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ItemFlowAndRequirementTest {

    private ComposedAdapterFactory adapterFactory;
    private AdapterFactoryEditingDomain domain;
    private CommandStack stack;
    private Model model;
    private Class a;
    private Class cargo;
    private InformationFlow flow;
    private ItemFlow itemFlow;
    private Property item;

    @BeforeEach
    void setUp() {
        domain = SysMLTestModels.hostDomain();
        adapterFactory = (ComposedAdapterFactory) domain.getAdapterFactory();
        stack = domain.getCommandStack();
        model = SysMLTestModels.model(domain.getResourceSet(), "memory:/model.uml");
        a = model.createOwnedClass("A", false);
        Class b = model.createOwnedClass("B", false);
        cargo = model.createOwnedClass("Cargo", false);
        item = a.createOwnedAttribute("item", cargo);
        a.createOwnedAttribute("other", cargo);
        a.createOwnedAttribute("unrelated", b);
        b.createOwnedAttribute("item", cargo);
        flow = (InformationFlow) model.createPackagedElement("flow", UMLPackage.Literals.INFORMATION_FLOW);
        flow.getInformationSources().add(a);
        flow.getInformationTargets().add(b);
        flow.getConveyeds().add(cargo);
        itemFlow = apply(flow, "PortsAndFlows::ItemFlow", ItemFlow.class);
    }

    @Test
    void itemPropertyFollowsTheFlowsNameAndConveyedItems() {
        // Setting the name feature to a Property rather than a string is turned by the domain into
        // a choice of item property, while the flow keeps the name "flow".
        stack.execute(SetCommand.create(domain, flow, UMLPackage.Literals.NAMED_ELEMENT__NAME, item));
        assertSame(item, itemFlow.getItemProperty());
        assertEquals("flow", flow.getName());

        // The factory's command renames the flow to its item property's name; once the two match,
        // a fresh command reports it cannot execute.
        Command rename = new ItemFlowCommandFactory().createCommandFor(domain, itemFlow);
        assertTrue(rename.canExecute());
        stack.execute(rename);
        assertEquals("item", flow.getName());
        assertFalse(new ItemFlowCommandFactory().createCommandFor(domain, itemFlow).canExecute());

        // A name that differs from the item property's clears that property, and a single undo
        // restores both the name and the property.
        stack.execute(SetCommand.create(domain, flow, UMLPackage.Literals.NAMED_ELEMENT__NAME, "renamed"));
        assertEquals("renamed", flow.getName());
        assertNull(itemFlow.getItemProperty());
        stack.undo();
        assertEquals("item", flow.getName());
        assertSame(item, itemFlow.getItemProperty());

        // Setting the matching name keeps the item; a property of class X, which is not an
        // information source, is not taken and item stays.
        stack.execute(SetCommand.create(domain, flow, UMLPackage.Literals.NAMED_ELEMENT__NAME, "item"));
        assertSame(item, itemFlow.getItemProperty());
        stack.execute(SetCommand.create(domain, flow, UMLPackage.Literals.NAMED_ELEMENT__NAME, model.createOwnedClass("X", false).createOwnedAttribute("x", cargo)));
        assertSame(item, itemFlow.getItemProperty());

        // Removing Cargo from the conveyed list clears the item property, after which no rename
        // command can execute, even with the flow named "item".
        stack.execute(RemoveCommand.create(domain, flow, UMLPackage.Literals.INFORMATION_FLOW__CONVEYED, cargo));
        assertNull(itemFlow.getItemProperty());
        item.setName("");
        stack.execute(SetCommand.create(domain, flow, UMLPackage.Literals.NAMED_ELEMENT__NAME, "item"));
        assertFalse(new ItemFlowCommandFactory().createCommandFor(domain, itemFlow).canExecute());
    }

    @Test
    void nameEditorOffersSortedCandidates() {
        IItemPropertySource source = (IItemPropertySource) adapterFactory.adapt(flow, IItemPropertySource.class);
        // The name and conveyed descriptors come from the flow's property source; the factory
        // edits only the name descriptor, and only on a flow that has ItemFlow applied.
        IItemPropertyDescriptor name = source.getPropertyDescriptors(flow).stream()
                .filter(d -> d.getFeature(flow) == UMLPackage.Literals.NAMED_ELEMENT__NAME).findFirst().get();
        IItemPropertyDescriptor conveyed = source.getPropertyDescriptors(flow).stream()
                .filter(d -> d.getFeature(flow) == UMLPackage.Literals.INFORMATION_FLOW__CONVEYED).findFirst().get();
        ItemFlowNameComboEditor.NameEditorFactory factory = new ItemFlowNameComboEditor.NameEditorFactory();
        assertTrue(factory.canEditName(flow, name));
        assertFalse(factory.canEditName(flow, conveyed));
        InformationFlow plain = (InformationFlow) model.createPackagedElement("plain", UMLPackage.Literals.INFORMATION_FLOW);
        assertFalse(factory.canEditName(plain, name));

        ItemFlowNameComboEditor editor = (ItemFlowNameComboEditor) factory.createEditor(flow, name);
        // Candidates are properties typed by a conveyed classifier: both item properties come
        // before other, and unrelated, typed by B, is absent.
        assertEquals(List.of("Model::A::item", "Model::B::item", "Model::A::other"),
                editor.getSortedCandidates().stream().map(p -> ((NamedElement) p).getQualifiedName()).collect(Collectors.toList()));
        // The string converter and the renderer both show the simple name, not the qualified name.
        assertEquals("item", editor.createStringConverter().getPreferredStringForItem(item));
        assertEquals(3, editor.comboBox.getItemCount());
        assertEquals("item", ((JLabel) editor.comboBox.getRenderer().getListCellRendererComponent(new JList<>(), item, 0, false, false)).getText());
        // Choosing the second candidate sets it as the item property without renaming the flow;
        // one undo clears it and leaves nothing more on the stack.
        Object second = editor.comboBox.getItemAt(1);
        editor.comboBox.setSelectedItem(second);
        assertSame(second, itemFlow.getItemProperty());
        assertEquals("flow", flow.getName());
        stack.undo();
        assertNull(itemFlow.getItemProperty());
        assertFalse(stack.canUndo());

        // Typing into the combo's text field pushes no command per key; only the action event
        // commits "cargo" as the flow name, as one undoable step.
        JTextField field = (JTextField) editor.comboBox.getEditor().getEditorComponent();
        field.selectAll();
        for (char c : "cargo".toCharArray()) {
            field.replaceSelection(String.valueOf(c));
        }
        assertFalse(stack.canUndo());
        field.postActionEvent();
        assertEquals("cargo", flow.getName());
        stack.undo();
        assertFalse(stack.canUndo());
    }

    @Test
    void requirementPropertiesAreSetInOneUndoableCommand() {
        Class requirement = model.createOwnedClass("R", false);
        Requirement application = apply(requirement, "Requirements::Requirement", Requirement.class);
        application.eSet(RequirementsPackage.Literals.REQUIREMENT__TEXT, "old text");
        org.eclipse.uml2.uml.Stereotype satisfy = (org.eclipse.uml2.uml.Stereotype) model.getAppliedProfile("SysML").getOwnedType("Satisfy");

        // Arguments in order: client a, the Satisfy stereotype, id "R1", empty text and name
        // "Speed"; the empty text leaves the old text in place.
        stack.execute(new RequirementPropertiesCommand(domain, requirement, a, satisfy, "R1", "", "Speed"));
        assertEquals("R1", application.getId());
        assertEquals("old text", application.eGet(RequirementsPackage.Literals.REQUIREMENT__TEXT));
        assertEquals("Speed", requirement.getName());
        // The new Satisfy abstraction is expected as the last packaged element, with a as its only
        // client.
        org.eclipse.uml2.uml.Abstraction relation = (org.eclipse.uml2.uml.Abstraction) model.getPackagedElements().get(model.getPackagedElements().size() - 1);
        assertEquals(List.of(a), relation.getClients());
        assertTrue(UMLUtil.getStereotypeApplication(relation, Satisfy.class) != null);

        // One undo reverts the id, the name and the created abstraction together.
        stack.undo();
        assertNull(application.getId());
        assertEquals("R", requirement.getName());
        assertFalse(model.getPackagedElements().contains(relation));

        // This overload takes no name: the text changes while the name stays "R".
        stack.execute(new RequirementPropertiesCommand(domain, requirement, null, null, null, "new text"));
        assertEquals("new text", application.eGet(RequirementsPackage.Literals.REQUIREMENT__TEXT));
        assertEquals("R", requirement.getName());
    }
}
