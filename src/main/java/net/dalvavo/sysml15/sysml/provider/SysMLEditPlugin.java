/*
 * Holds the SysML edit plugin's resource locator. When a resource is not found locally, it
 * delegates to the Ecore and UML edit plugins in that order.
 */
package net.dalvavo.sysml15.sysml.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.provider.EcoreEditPlugin;
import org.eclipse.uml2.uml.edit.UMLEditPlugin;

public final class SysMLEditPlugin extends EMFPlugin {
    public static final SysMLEditPlugin INSTANCE = new SysMLEditPlugin();

    private static Implementation plugin;

    public SysMLEditPlugin() {
        super(new ResourceLocator[] { EcoreEditPlugin.INSTANCE, UMLEditPlugin.INSTANCE });
    }

    public ResourceLocator getPluginResourceLocator() {
        // Null until some Implementation has been constructed, since only that constructor sets
        // the static field.
        return plugin;
    }

    public static Implementation getPlugin() {
        return plugin;
    }

    public static class Implementation extends EclipsePlugin {
        public Implementation() {
            super();
            plugin = this;
        }
    }
}
