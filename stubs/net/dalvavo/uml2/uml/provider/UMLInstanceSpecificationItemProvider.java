// Host stand-in: the host application's item provider of UML InstanceSpecifications.
package net.dalvavo.uml2.uml.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class UMLInstanceSpecificationItemProvider extends UMLElementItemProvider {
    public UMLInstanceSpecificationItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    public UMLInstanceSpecificationItemProvider(AdapterFactory adapterFactory, ItemProviderAdapter elementItemProviderAdapter) {
        super(adapterFactory, elementItemProviderAdapter);
    }

    @Override
    protected IItemPropertyDescriptor decorateDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
        return decorateInstanceSpecificationDescriptor(object, itemPropertyDescriptor);
    }

    protected IItemPropertyDescriptor decorateInstanceSpecificationDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
        return itemPropertyDescriptor;
    }
}
