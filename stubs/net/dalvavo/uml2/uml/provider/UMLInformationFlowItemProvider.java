// Host stand-in: the host application's item provider of UML InformationFlows.
package net.dalvavo.uml2.uml.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class UMLInformationFlowItemProvider extends UMLElementItemProvider {
    public UMLInformationFlowItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    public UMLInformationFlowItemProvider(AdapterFactory adapterFactory, ItemProviderAdapter elementItemProviderAdapter) {
        super(adapterFactory, elementItemProviderAdapter);
    }

    @Override
    protected IItemPropertyDescriptor decorateDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
        return decorateInformationFlowDescriptor(object, itemPropertyDescriptor);
    }

    protected IItemPropertyDescriptor decorateInformationFlowDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
        return itemPropertyDescriptor;
    }
}
