// Replacement for UML2's edit bundle (org.eclipse.uml2.uml.edit), which Maven Central does not
// serve: only the resource locator that the SysML edit plug-in falls back to.
package org.eclipse.uml2.uml.edit;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.provider.EcoreEditPlugin;

public final class UMLEditPlugin extends EMFPlugin {
    public static final UMLEditPlugin INSTANCE = new UMLEditPlugin();

    private UMLEditPlugin() {
        super(new ResourceLocator[] { EcoreEditPlugin.INSTANCE });
    }

    @Override
    public ResourceLocator getPluginResourceLocator() {
        return null;
    }
}
