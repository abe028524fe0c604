// Host stand-in: the host application's item provider of UML interactions.
package net.dalvavo.uml2.uml.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class UMLInteractionItemProvider extends UMLElementItemProvider {
    public UMLInteractionItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    public UMLInteractionItemProvider(AdapterFactory adapterFactory, ItemProviderAdapter elementItemProviderAdapter) {
        super(adapterFactory, elementItemProviderAdapter);
    }
}
