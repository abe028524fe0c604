/*
 * Extends the UML port provider with a port kind property row, and wraps port property rows in the
 * application's port decorator.
 */
package net.dalvavo.sysml15.sysml.provider;

import app.sysml.edit.PortDescriptorDecorator;
import app.sysml.edit.PortKindPropertySource;

import java.util.List;

import net.dalvavo.uml2.uml.provider.UMLPortItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class PortItemProvider extends UMLPortItemProvider {
	public PortItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public PortItemProvider(AdapterFactory adapterFactory, ItemProviderAdapter elementItemProviderAdapter) {
		super(adapterFactory, elementItemProviderAdapter);
	}

    /**
     * The rows of the UML port, and the port kind.
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // Built once: the superclass fills and caches the list, then the port kind source is
        // appended, so it is added only on the first call.
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);
            itemPropertyDescriptors.add(new PortKindPropertySource(adapterFactory));
        }
        return itemPropertyDescriptors;
    }

    /**
     * Each descriptor is wrapped in a fresh decorator; the object is not used.
     */
    protected IItemPropertyDescriptor decoratePropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
        return new PortDescriptorDecorator(itemPropertyDescriptor);
    }
}
