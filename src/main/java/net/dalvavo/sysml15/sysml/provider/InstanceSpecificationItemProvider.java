/*
 * Reuses the UML instance specification provider. The only change is that its property rows are
 * wrapped in the application's instance specification decorator.
 */
package net.dalvavo.sysml15.sysml.provider;

import app.sysml.edit.InstanceSpecificationDescriptorDecorator;

import net.dalvavo.uml2.uml.provider.UMLInstanceSpecificationItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class InstanceSpecificationItemProvider extends UMLInstanceSpecificationItemProvider {
    public InstanceSpecificationItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    public InstanceSpecificationItemProvider(AdapterFactory adapterFactory, ItemProviderAdapter elementItemProviderAdapter) {
        super(adapterFactory, elementItemProviderAdapter);
    }

    /**
     * Each incoming descriptor is wrapped in a new decorator instance; the object argument is not
     * consulted.
     */
    protected IItemPropertyDescriptor decorateInstanceSpecificationDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
        return new InstanceSpecificationDescriptorDecorator(itemPropertyDescriptor);
    }
}
