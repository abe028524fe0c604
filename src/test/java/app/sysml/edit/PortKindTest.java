package app.sysml.edit;

import static net.dalvavo.sysml15.sysml.SysMLTestModels.apply;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalvavo.sysml15.sysml.SysMLTestModels;
import net.dalvavo.sysml15.sysml.blocks.Block;
import net.dalvavo.sysml15.sysml.portsandflows.FullPort;
import net.dalvavo.sysml15.sysml.portsandflows.InterfaceBlock;
import net.dalvavo.sysml15.sysml.portsandflows.ProxyPort;

import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.jupiter.api.Test;

class PortKindTest {

    @Test
    void portKindsFollowTheirStereotypesAndAcceptTheirTypes() {
        Model model = SysMLTestModels.model();
        Class block = model.createOwnedClass("B", false);
        apply(block, "Blocks::Block", Block.class);
        Class interfaceBlock = model.createOwnedClass("I", false);
        apply(interfaceBlock, "PortsAndFlows::InterfaceBlock", InterfaceBlock.class);
        Class plainClass = model.createOwnedClass("C", false);
        Port plain = block.createOwnedPort("plain", null);
        Port full = block.createOwnedPort("full", null);
        apply(full, "PortsAndFlows::FullPort", FullPort.class);
        Port proxy = block.createOwnedPort("proxy", null);
        apply(proxy, "PortsAndFlows::ProxyPort", ProxyPort.class);

        assertEquals(PortKind.UNSPECIFIED, PortKind.of(plain));
        assertEquals(PortKind.FULL, PortKind.of(full));
        assertEquals(PortKind.PROXY, PortKind.of(proxy));
        assertTrue(PortKind.PROXY.matches(proxy));
        assertFalse(PortKind.FULL.matches(proxy));

        assertTrue(PortKind.UNSPECIFIED.acceptsType(plainClass));
        assertFalse(PortKind.UNSPECIFIED.acceptsType(model.createPackagedElement("p", UMLPackage.Literals.PACKAGE)));
        assertTrue(PortKind.FULL.acceptsType(block));
        assertFalse(PortKind.FULL.acceptsType(plainClass));
        assertTrue(PortKind.PROXY.acceptsType(interfaceBlock));
        assertFalse(PortKind.PROXY.acceptsType(block));
    }
}
