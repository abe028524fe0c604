/*
 * Tests the item providers that the host-built composed adapter factory gives for UML elements of
 * a SysML model: label text, the port-kind row, the choice lists of type, redefined-property and
 * instance rows, and which rows may be set. Each test starts from setUp's fresh editing domain and
 * model, which holds a Block, an InterfaceBlock and a plain class. The row helper picks a property
 * descriptor by its feature, and names turns a choice list into sorted names, so assertions
 * compare plain string lists. Edits go through the descriptors, and the port-kind test reads and
 * undoes them on the domain's command stack.
 */
package net.dalvavo.sysml15.sysml.provider;

import static net.dalvavo.sysml15.sysml.SysMLTestModels.apply;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.sysml.edit.EnumerationPropertyDescriptor;
import app.sysml.edit.PortKindPropertySource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.dalvavo.sysml15.sysml.SysMLTestModels;
import net.dalvavo.sysml15.sysml.blocks.Block;
import net.dalvavo.sysml15.sysml.portsandflows.FullPort;
import net.dalvavo.sysml15.sysml.portsandflows.InterfaceBlock;
import net.dalvavo.sysml15.sysml.portsandflows.ProxyPort;
import net.dalvavo.sysml15.sysml.requirements.Requirement;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.InstanceValue;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.internal.impl.InteractionImpl;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor.PropertyValueWrapper;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UMLItemProvidersTest {

    /**
     * The domain's own factory, cast back so row and label lookups use the same providers the
     * domain was built with.
     */
    private ComposedAdapterFactory adapterFactory;
    private AdapterFactoryEditingDomain domain;
    private Model model;
    private Class block;
    private Class interfaceBlock;
    private Class plainClass;

    @BeforeEach
    void setUp() {
        // A new domain for each test, so command-stack and read-only state do not carry over
        // between tests.
        domain = SysMLTestModels.hostDomain();
        adapterFactory = (ComposedAdapterFactory) domain.getAdapterFactory();
        // Placed in the domain's resource set, so its elements belong to the domain whose command
        // stack and read-only map the tests inspect.
        model = SysMLTestModels.model(domain.getResourceSet(), "memory:/model.uml");
        block = model.createOwnedClass("B", false);
        // apply keeps the part after the first "::" and looks it up in the SysML profile:
        // "Blocks::Block" gives "Block", then "SysML::Block"; the returned application is not
        // kept.
        apply(block, "Blocks::Block", Block.class);
        interfaceBlock = model.createOwnedClass("I", false);
        apply(interfaceBlock, "PortsAndFlows::InterfaceBlock", InterfaceBlock.class);
        plainClass = model.createOwnedClass("C", false);
    }

    private IItemPropertyDescriptor row(Object object, Object feature) {
        // Gives the first descriptor whose feature is the very object passed in (identity, not
        // equals), or null when the provider has no such row; the key can be a non-EMF object such
        // as the port-kind attribute.
        IItemPropertySource source = (IItemPropertySource) adapterFactory.adapt(object, IItemPropertySource.class);
        return source.getPropertyDescriptors(object).stream().filter(d -> d.getFeature(object) == feature).findFirst().orElse(null);
    }

    private static List<String> names(Collection<?> choices) {
        // Null entries and unnamed elements are dropped and the rest sorted, so literals created
        // as low, high come back as [high, low]; every non-null choice must be a NamedElement or
        // the cast fails.
        return choices.stream().filter(Objects::nonNull).map(c -> ((NamedElement) c).getName()).filter(Objects::nonNull).sorted().collect(Collectors.toList());
    }

    @Test
    void interactionsGetTheirKeyword() {
        Interaction interaction = (Interaction) model.createPackagedElement("I1", UMLPackage.Literals.INTERACTION);
        IItemLabelProvider labels = (IItemLabelProvider) adapterFactory.adapt(interaction, IItemLabelProvider.class);
        // The keyword is in guillemets, followed by one space and the name.
        assertEquals("«interaction» I1", labels.getText(interaction));

        // A dynamic subclass of Interaction in its own EPackage; the anonymous InteractionImpl
        // reports it as its class, so the object is an Interaction whose eClass is not UML's own.
        EClass subclass = EcoreFactory.eINSTANCE.createEClass();
        subclass.setName("SubInteraction");
        subclass.getESuperTypes().add(UMLPackage.Literals.INTERACTION);
        EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
        ePackage.getEClassifiers().add(subclass);
        Interaction special = new InteractionImpl() {
            @Override
            protected EClass eStaticClass() {
                return subclass;
            }
        };
        special.setName("S");
        model.getPackagedElements().add(special);
        // The same label provider gives no keyword here, so the keyword belongs to the exact
        // Interaction class only, not to its subclasses.
        assertEquals("S", labels.getText(special));
    }

    @Test
    void portKindRowShowsAndChangesTheKindInOneUndo() {
        Port port = block.createOwnedPort("p", block);
        // The kind row is keyed by PortKindPropertySource.portKindAttribute rather than a UML
        // feature; its value comes wrapped, and the editable value is the EEnumLiteral of the
        // current kind.
        IItemPropertyDescriptor kind = row(port, PortKindPropertySource.portKindAttribute);
        assertEquals("Port", ((EEnumLiteral) ((PropertyValueWrapper) kind.getPropertyValue(port)).getEditableValue(port)).getLiteral());
        // Copied before any change so the indices stay fixed; as the assertions show, index 1
        // selects Full Port and index 2 the proxy port.
        List<?> literals = new ArrayList<>(kind.getChoiceOfValues(port));
        // Set so the switch to a full port can be seen clearing both flags.
        port.setIsBehavior(true);
        port.setIsConjugated(true);

        kind.setPropertyValue(port, literals.get(1));
        assertTrue(port.isStereotypeApplied(port.getApplicableStereotype("SysML::FullPort")));
        assertFalse(port.isBehavior());
        assertFalse(port.isConjugated());
        // The full-port switch keeps the existing type, here the owning block itself.
        assertSame(block, port.getType());
        assertEquals("Full Port", ((EEnumLiteral) ((PropertyValueWrapper) kind.getPropertyValue(port)).getEditableValue(port)).getLiteral());

        // Setting the kind the port already has must add no command, so the top undo command stays
        // the same object.
        Object fullChange = domain.getCommandStack().getUndoCommand();
        kind.setPropertyValue(port, literals.get(1));
        assertSame(fullChange, domain.getCommandStack().getUndoCommand());

        // Switching to proxy port replaces FullPort with ProxyPort and clears the type.
        kind.setPropertyValue(port, literals.get(2));
        assertTrue(port.getAppliedStereotypes().stream().map(NamedElement::getName).collect(Collectors.toList()).equals(List.of("ProxyPort")));
        assertNull(port.getType());
        // A single undo brings back both the stereotype and the type, so the whole switch was one
        // command.
        domain.getCommandStack().undo();
        assertEquals(List.of("FullPort"), port.getAppliedStereotypes().stream().map(NamedElement::getName).collect(Collectors.toList()));
        assertSame(block, port.getType());
    }

    @Test
    void typeChoicesFollowPortAndPropertyKinds() {
        // Req, Enm and D widen the candidate types beyond the three classes of setUp.
        Class requirement = model.createOwnedClass("Req", false);
        apply(requirement, "Requirements::Requirement", Requirement.class);
        Enumeration enumeration = model.createOwnedEnumeration("Enm");
        DataType dataType = (DataType) model.createPackagedElement("D", UMLPackage.Literals.DATA_TYPE);

        Port full = block.createOwnedPort("full", null);
        apply(full, "PortsAndFlows::FullPort", FullPort.class);
        Port proxy = block.createOwnedPort("proxy", null);
        apply(proxy, "PortsAndFlows::ProxyPort", ProxyPort.class);
        Port plain = block.createOwnedPort("plain", null);
        // A full port is offered only Blocks and a proxy port only InterfaceBlocks, while a port
        // with neither stereotype accepts every candidate, the Requirement included; containsAll
        // allows further names in that list.
        assertEquals(List.of("B"), names(row(full, UMLPackage.Literals.TYPED_ELEMENT__TYPE).getChoiceOfValues(full)));
        assertEquals(List.of("I"), names(row(proxy, UMLPackage.Literals.TYPED_ELEMENT__TYPE).getChoiceOfValues(proxy)));
        assertTrue(names(row(plain, UMLPackage.Literals.TYPED_ELEMENT__TYPE).getChoiceOfValues(plain)).containsAll(List.of("B", "C", "D", "Enm", "I", "Req")));
        assertFalse(row(full, UMLPackage.Literals.PROPERTY__AGGREGATION).canSetProperty(full));

        Property attribute = plainClass.createOwnedAttribute("a", null);
        // An attribute of a plain class may take blocks, classes, data types and enumerations, but
        // not a Requirement.
        List<String> choices = names(row(attribute, UMLPackage.Literals.TYPED_ELEMENT__TYPE).getChoiceOfValues(attribute));
        assertTrue(choices.containsAll(List.of("B", "C", "D", "Enm")));
        assertFalse(choices.contains("Req"));
        // A composite attribute of a block, already typed by a data type, is narrowed to data
        // types and enumerations, so B drops out.
        Property compositeValue = block.createOwnedAttribute("v", dataType);
        compositeValue.setAggregation(org.eclipse.uml2.uml.AggregationKind.COMPOSITE_LITERAL);
        List<String> valueChoices = names(row(compositeValue, UMLPackage.Literals.TYPED_ELEMENT__TYPE).getChoiceOfValues(compositeValue));
        assertTrue(valueChoices.containsAll(List.of("D", "Enm")));
        assertFalse(valueChoices.contains("B"));
        Interaction interaction = (Interaction) model.createPackagedElement("In", UMLPackage.Literals.INTERACTION);
        Property interactionAttribute = interaction.createOwnedAttribute("x", null);
        assertFalse(names(row(interactionAttribute, UMLPackage.Literals.TYPED_ELEMENT__TYPE).getChoiceOfValues(interactionAttribute)).contains("Enm"));
        // An attribute owned by a data type gets the same narrowed choices, and its type row stays
        // settable.
        Property simple = dataType.createOwnedAttribute("s", null);
        List<String> simpleChoices = names(row(simple, UMLPackage.Literals.TYPED_ELEMENT__TYPE).getChoiceOfValues(simple));
        assertTrue(simpleChoices.containsAll(List.of("D", "Enm")));
        assertFalse(simpleChoices.contains("B"));
        assertTrue(row(simple, UMLPackage.Literals.TYPED_ELEMENT__TYPE).canSetProperty(simple));
    }

    @Test
    void ownerFilterRefusesPropertiesOfReadOnlyClasses() {
        // r is the attribute whose redefined-property row is examined; editable and locked are
        // candidates in a writable and a read-only resource.
        Property redefining = block.createOwnedAttribute("r", null);
        plainClass.createOwnedAttribute("editable", null);
        Model library = SysMLTestModels.model(domain.getResourceSet(), "memory:/library.uml");
        library.createOwnedClass("L", false).createOwnedAttribute("locked", null);
        // Copied into a HashMap because AdapterFactoryEditingDomain.isReadOnly stores its answer
        // for each resource not yet in the map, which the immutable Map.of would refuse.
        domain.setResourceToReadOnlyMap(new java.util.HashMap<>(java.util.Map.of(library.eResource(), true)));
        List<String> choices = names(row(redefining, UMLPackage.Literals.PROPERTY__REDEFINED_PROPERTY).getChoiceOfValues(redefining));
        assertTrue(choices.contains("editable"));
        assertFalse(choices.contains("locked"));

        InstanceSpecification instance = (InstanceSpecification) model.createPackagedElement("i", UMLPackage.Literals.INSTANCE_SPECIFICATION);
        // The classifier row of an instance specification cannot be set, while its name row can.
        assertFalse(row(instance, UMLPackage.Literals.INSTANCE_SPECIFICATION__CLASSIFIER).canSetProperty(instance));
        assertTrue(row(instance, UMLPackage.Literals.NAMED_ELEMENT__NAME).canSetProperty(instance));
    }

    @Test
    void enumerationDescriptorOffersInstancesOfTheNamedClassifier() {
        Class color = model.createOwnedClass("Color", false);
        InstanceSpecification red = (InstanceSpecification) model.createPackagedElement("red", UMLPackage.Literals.INSTANCE_SPECIFICATION);
        red.getClassifiers().add(color);
        model.createPackagedElement("other", UMLPackage.Literals.INSTANCE_SPECIFICATION);
        InstanceValue value = UMLFactory.eINSTANCE.createInstanceValue();
        // The InstanceValue is contained as the default value of an attribute typed Color, so it
        // sits inside the model rather than detached.
        block.createOwnedAttribute("c", color).setDefaultValue(value);

        // A classifier name that resolves narrows the choices to that classifier's instances: red,
        // not other.
        assertEquals(List.of("red"), names(descriptor("Model::Color").getChoiceOfValues(value)));
        // A name that resolves to nothing falls back to instance specifications at large, so both
        // red and other appear.
        assertTrue(names(descriptor("Model::Nothing").getChoiceOfValues(value)).containsAll(List.of("other", "red")));

        Enumeration level = model.createOwnedEnumeration("Level");
        level.createOwnedLiteral("low");
        level.createOwnedLiteral("high");
        // For an enumeration its literals are offered, which are instance specifications; names
        // sorts them to high, low.
        assertEquals(List.of("high", "low"), names(descriptor("Model::Level").getChoiceOfValues(value)));
    }

    /**
     * Builds a descriptor for InstanceValue.instance whose last argument, the qualified classifier
     * name, decides the choices.
     */
    private EnumerationPropertyDescriptor descriptor(String classifierName) {
        return new EnumerationPropertyDescriptor(adapterFactory, SysMLEditPlugin.INSTANCE, null, "instance",
                UMLPackage.Literals.INSTANCE_VALUE__INSTANCE, false, true, false, null, null, null, classifierName);
    }
}
