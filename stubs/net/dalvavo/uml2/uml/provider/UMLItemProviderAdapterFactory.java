// Host stand-in: the host application's composeable factory of UML item providers, plain: one
// provider per kind of element, made by a create method that a subclass may override.
package net.dalvavo.uml2.uml.provider;

import java.util.Arrays;
import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InformationFlow;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;

public class UMLItemProviderAdapterFactory extends AdapterFactoryImpl implements ComposeableAdapterFactory, IChangeNotifier, IDisposable {
    protected ComposedAdapterFactory parentAdapterFactory;
    protected IChangeNotifier changeNotifier = new ChangeNotifier();
    protected Collection<Object> supportedTypes = Arrays.asList(UMLPackage.eINSTANCE, IEditingDomainItemProvider.class,
            IStructuredItemContentProvider.class, ITreeItemContentProvider.class, IItemLabelProvider.class, IItemPropertySource.class);

    protected UMLElementItemProvider elementItemProvider;
    protected UMLInformationFlowItemProvider informationFlowItemProvider;
    protected UMLInstanceSpecificationItemProvider instanceSpecificationItemProvider;
    protected UMLInteractionItemProvider interactionItemProvider;
    protected UMLPortItemProvider portItemProvider;
    protected UMLPropertyItemProvider propertyItemProvider;

    @Override
    protected Adapter createAdapter(Notifier target) {
        if (target instanceof InformationFlow) {
            return createInformationFlowAdapter();
        } else if (target instanceof InstanceSpecification) {
            return createInstanceSpecificationAdapter();
        } else if (target instanceof Interaction) {
            return createInteractionAdapter();
        } else if (target instanceof Port) {
            return createPortAdapter();
        } else if (target instanceof Property) {
            return createPropertyAdapter();
        } else if (target instanceof Element) {
            if (elementItemProvider == null) {
                elementItemProvider = new UMLElementItemProvider(this);
            }
            return elementItemProvider;
        }
        return null;
    }

    public Adapter createInformationFlowAdapter() {
        if (informationFlowItemProvider == null) {
            informationFlowItemProvider = new UMLInformationFlowItemProvider(this);
        }
        return informationFlowItemProvider;
    }

    public Adapter createInstanceSpecificationAdapter() {
        if (instanceSpecificationItemProvider == null) {
            instanceSpecificationItemProvider = new UMLInstanceSpecificationItemProvider(this);
        }
        return instanceSpecificationItemProvider;
    }

    public Adapter createInteractionAdapter() {
        if (interactionItemProvider == null) {
            interactionItemProvider = new UMLInteractionItemProvider(this);
        }
        return interactionItemProvider;
    }

    public Adapter createPortAdapter() {
        if (portItemProvider == null) {
            portItemProvider = new UMLPortItemProvider(this);
        }
        return portItemProvider;
    }

    public Adapter createPropertyAdapter() {
        if (propertyItemProvider == null) {
            propertyItemProvider = new UMLPropertyItemProvider(this);
        }
        return propertyItemProvider;
    }

    @Override
    public ComposeableAdapterFactory getRootAdapterFactory() {
        return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
    }

    @Override
    public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
        this.parentAdapterFactory = parentAdapterFactory;
    }

    @Override
    public boolean isFactoryForType(Object type) {
        return supportedTypes.contains(type);
    }

    @Override
    public Adapter adapt(Notifier notifier, Object type) {
        return super.adapt(notifier, this);
    }

    @Override
    public Object adapt(Object object, Object type) {
        if (isFactoryForType(type)) {
            Object adapter = super.adapt(object, type);
            if (!(type instanceof Class<?>) || ((Class<?>) type).isInstance(adapter)) {
                return adapter;
            }
        }
        return null;
    }

    @Override
    public void addListener(INotifyChangedListener notifyChangedListener) {
        changeNotifier.addListener(notifyChangedListener);
    }

    @Override
    public void removeListener(INotifyChangedListener notifyChangedListener) {
        changeNotifier.removeListener(notifyChangedListener);
    }

    @Override
    public void fireNotifyChanged(Notification notification) {
        changeNotifier.fireNotifyChanged(notification);
        if (parentAdapterFactory != null) {
            parentAdapterFactory.fireNotifyChanged(notification);
        }
    }

    @Override
    public void dispose() {
        for (IDisposable provider : new IDisposable[] { elementItemProvider, informationFlowItemProvider,
                instanceSpecificationItemProvider, interactionItemProvider, portItemProvider, propertyItemProvider }) {
            if (provider != null) {
                provider.dispose();
            }
        }
    }
}
