/*
 * Reuses the UML property provider and changes only how property rows are presented: each one is
 * wrapped in the application's property decorator.
 */
package net.dalvavo.sysml15.sysml.provider;

import app.sysml.edit.PropertyDescriptorDecorator;

import net.dalvavo.uml2.uml.provider.UMLPropertyItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class PropertyItemProvider extends UMLPropertyItemProvider {
	public PropertyItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public PropertyItemProvider(AdapterFactory adapterFactory, ItemProviderAdapter elementItemProviderAdapter) {
		super(adapterFactory, elementItemProviderAdapter);
	}

    /**
     * A new decorator is made around every descriptor passed in, whatever the object is.
     */
    protected IItemPropertyDescriptor decoratePropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
        return new PropertyDescriptorDecorator(itemPropertyDescriptor);
    }
}
