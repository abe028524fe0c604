/*
 * Tests two host extensions: the contributor that shows a separate root package as the first child
 * of the root model in the model tree, and the parser that applies one line of property text to a
 * UML property. TreeRegistry records what the contributor registers and replays it as the tree
 * would, first letting matching adapters add children, then letting applicable lists sort them.
 * The parser checks show which parts of the text change the property and which leave earlier
 * values in place.
 */
package app.sysml.edit;

import static net.dalvavo.sysml15.sysml.SysMLTestModels.apply;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.dalvavo.sysml15.sysml.SysMLModels;
import net.dalvavo.sysml15.sysml.SysMLTestModels;
import net.dalvavo.sysml15.sysml.blocks.Block;
import net.dalvavo.sysml15.sysml.portsandflows.FlowDirection;
import net.dalvavo.sysml15.sysml.portsandflows.FlowProperty;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.junit.jupiter.api.Test;

class RootPackageAndParserTest {

    /** A registry as the host's model tree holds it. */
    private static final class TreeRegistry implements ContainmentLists.Registry {
        private final List<ContainmentList> lists = new ArrayList<>();
        private final List<ContainmentRootAdapter> adapters = new ArrayList<>();

        @Override
        public void addList(ContainmentList list, int order) {
            // The contributor must register its list exactly one step after the base order.
            assertEquals(ContainmentListContributor.Order.BASE.getValue() + 1, order);
            lists.add(list);
        }

        @Override
        public void addAdapter(Supplier<? extends ContainmentRootAdapter> adapter) {
            adapters.add(adapter.get());
        }

        List<String> children(Object object, Stream<?> children) {
            // Adapters run first and may add children to the stream, which can start as null;
            // lists that apply then sort the result, and only the names are returned for
            // comparison.
            for (ContainmentRootAdapter adapter : adapters) {
                // An adapter is used only when it supports the object's EClass.
                if (adapter.supportsPackageType(((org.eclipse.emf.ecore.EObject) object).eClass())) {
                    children = adapter.extendChildren(object, children);
                }
            }
            for (ContainmentList list : lists) {
                if (list.appliesTo(object)) {
                    children = list.sort(children);
                }
            }
            return children.map(c -> ((NamedElement) c).getName()).collect(Collectors.toList());
        }
    }

    @Test
    void rootPackageIsFirstChildOfTheRootModel() {
        AdapterFactoryEditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack());
        SysMLTestModels.resourceSet(domain.getResourceSet());
        Model root = SysMLTestModels.model(domain.getResourceSet(), "memory:/project/sysml-model.auml");
        org.eclipse.uml2.uml.Package rootPackage = UMLFactory.eINSTANCE.createPackage();
        rootPackage.setName("top");
        domain.getResourceSet().createResource(URI.createURI("memory:/project/top.uml")).getContents().add(rootPackage);
        // The root package lives in its own resource, top.uml, not inside the root model, and is
        // found from the resource set.
        assertSame(rootPackage, SysMLModels.findRootPackage(domain.getResourceSet()));
        org.eclipse.uml2.uml.Package other = root.createNestedPackage("a");

        TreeRegistry registry = new TreeRegistry();
        new RootPackageListContributor().contribute(registry);
        // With no existing children the root model still shows "top"; with other present, "top"
        // comes first; the root package itself gets no added child.
        assertEquals(List.of("top"), registry.children(root, null));
        assertEquals(List.of("top", "a"), registry.children(root, Stream.of(other)));
        assertEquals(List.of("a"), registry.children(rootPackage, Stream.of(other)));
        // getRootFor maps the root package to the root model and returns the given default, here
        // the domain, for any other element.
        assertSame(root, registry.adapters.get(0).getRootFor(rootPackage, null));
        assertSame(domain, registry.adapters.get(0).getRootFor(other, domain));
    }

    @Test
    void flowPropertyTextSetsDirectionStereotypesNameTypeDefaultAndModifiers() {
        Model model = SysMLTestModels.model();
        // An extra profile whose stereotype Foo extends the UML Property metaclass is defined and
        // applied, so that «Foo» in the text can be applied to a property.
        Profile extra = UMLFactory.eINSTANCE.createProfile();
        extra.setName("Extra");
        model.eResource().getContents().add(extra);
        Stereotype foo = extra.createOwnedStereotype("Foo", false);
        Class metaclass = (Class) ((Model) model.eResource().getResourceSet().getResource(URI.createURI(UMLResource.UML_METAMODEL_URI), true)
                .getContents().get(0)).getOwnedType("Property");
        extra.createMetaclassReference(metaclass);
        foo.createExtension(metaclass, false);
        extra.define();
        model.applyProfile(extra);
        Class block = model.createOwnedClass("B", false);
        apply(block, "Blocks::Block", Block.class);
        model.createOwnedPrimitiveType("Real");
        Property property = block.createOwnedAttribute("p", null);
        FlowProperty flow = apply(property, "PortsAndFlows::FlowProperty", FlowProperty.class);
        PropertyTextParser parser = new PropertyTextParser();

        // Full form: direction keyword, stereotype list, name, type, default and modifier;
        // FlowProperty stays applied next to Foo.
        parser.applyText(property, "out «Foo» speed : Real = 3 {readOnly}");
        assertEquals(FlowDirection.OUT, flow.getDirection());
        assertEquals(List.of("FlowProperty", "Foo"), property.getAppliedStereotypes().stream().map(Stereotype::getName).sorted().collect(Collectors.toList()));
        assertEquals("speed", property.getName());
        assertEquals("Real", property.getType().getName());
        assertEquals("3", property.getDefault());
        assertTrue(property.isReadOnly());

        // A name starting with "in" is not read as a direction; with no keyword OUT stays, with no
        // stereotype list Foo is removed while FlowProperty stays, and the missing default leaves
        // "3".
        parser.applyText(property, "inbound : Real");
        assertEquals("inbound", property.getName());
        assertEquals(FlowDirection.OUT, flow.getDirection());
        assertEquals(List.of("FlowProperty"), property.getAppliedStereotypes().stream().map(Stereotype::getName).collect(Collectors.toList()));
        assertEquals("3", property.getDefault());

        // Listing the stereotypes again reapplies Foo.
        parser.applyText(property, "«FlowProperty» «Foo» rate : Real");
        assertEquals("rate", property.getName());
        assertEquals(List.of("FlowProperty", "Foo"), property.getAppliedStereotypes().stream().map(Stereotype::getName).sorted().collect(Collectors.toList()));

        // The keyword followed by a bare name sets IN, and this time the property ends with no
        // default value.
        parser.applyText(property, "in flowIn");
        assertEquals(FlowDirection.IN, flow.getDirection());
        assertEquals("flowIn", property.getName());
        assertNull(property.getDefaultValue());

        Property plain = block.createOwnedAttribute("q", null);
        // Without FlowProperty, "out" is not a direction keyword and becomes part of the name; no
        // readOnly modifier leaves readOnly false.
        parser.applyText(plain, "out weight : Real = 2.5");
        assertEquals("out weight", plain.getName());
        assertEquals("Real", plain.getType().getName());
        assertEquals("2.5", plain.getDefault());
        assertFalse(plain.isReadOnly());
    }
}
