/*
 * Checks that the plug-in's strings resolve from its bundled resources both before and after
 * PluginInstance.initialize, that a second initialize leaves the same plug-in object registered,
 * and that icons load by path, with an unknown path raising MissingResourceException.
 */
package net.dalvavo.sysml15.sysml.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.MissingResourceException;

import org.junit.jupiter.api.Test;

class PluginInstanceTest {

    @Test
    void iconsAndStringsComeFromThePluginResources() {
        // Asked before initialize, so string lookup must already work without a started plug-in.
        assertEquals("Requirement", SysMLEditPlugin.INSTANCE.getString("_UI_Requirement_type"));
        PluginInstance.initialize();
        SysMLEditPlugin.Implementation plugin = SysMLEditPlugin.getPlugin();
        // A repeated call must not replace the plug-in; assertSame checks identity, not equality.
        PluginInstance.initialize();
        assertSame(plugin, SysMLEditPlugin.getPlugin());

        assertNotNull(IconFactory.createIcon("full/obj16/Requirement"));
        assertEquals("Requirement", SysMLEditPlugin.INSTANCE.getString("_UI_Requirement_type"));
        // The two arguments fill the description pattern's placeholders in order, giving Base
        // Class of Requirement.
        assertEquals("The Base Class of the Requirement", SysMLEditPlugin.INSTANCE.getString(
                "_UI_PropertyDescriptor_description", new Object[] { "Base Class", "Requirement" }));
        assertThrows(MissingResourceException.class, () -> IconFactory.createIcon("full/obj16/NoSuchIcon"));
    }
}
