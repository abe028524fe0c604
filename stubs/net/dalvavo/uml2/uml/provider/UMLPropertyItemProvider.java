// Host stand-in: the host application's item provider of UML properties.
package net.dalvavo.uml2.uml.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class UMLPropertyItemProvider extends UMLElementItemProvider {
    public UMLPropertyItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    public UMLPropertyItemProvider(AdapterFactory adapterFactory, ItemProviderAdapter elementItemProviderAdapter) {
        super(adapterFactory, elementItemProviderAdapter);
    }

    @Override
    protected IItemPropertyDescriptor decorateDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
        return decoratePropertyDescriptor(object, itemPropertyDescriptor);
    }

    protected IItemPropertyDescriptor decoratePropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
        return itemPropertyDescriptor;
    }
}
