// Host stand-in: the host application's item provider of UML ports (a port is a property).
package net.dalvavo.uml2.uml.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class UMLPortItemProvider extends UMLPropertyItemProvider {
    public UMLPortItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    public UMLPortItemProvider(AdapterFactory adapterFactory, ItemProviderAdapter elementItemProviderAdapter) {
        super(adapterFactory, elementItemProviderAdapter);
    }
}
