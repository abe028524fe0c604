/*
 * Builds and hands out the item providers for the element kinds held in its fields, and can sit
 * inside a composed adapter factory. Each create method makes its provider on the first call and
 * returns that same instance afterwards, so one provider serves every object of its kind. Change
 * notifications go to this factory's own listeners and then up to the parent factory. Dispose
 * releases each provider that was created.
 */
package app.sysml.edit;

import java.util.ArrayList;
import java.util.Collection;

import net.dalvavo.sysml15.sysml.provider.IItemRelationshipLabelProvider;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemFontProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class SysMLItemProviderAdapterFactory2 extends StereotypeAdapterFactory implements ComposeableAdapterFactory, IChangeNotifier, IDisposable {
	protected ComposedAdapterFactory parentFactory;
	protected IChangeNotifier changeNotifier = new ChangeNotifier();
	/**
	 * Adapter types this factory claims on its own. isFactoryForType also accepts whatever the
	 * superclass accepts.
	 */
	protected Collection<Object> supportedTypes = new ArrayList<Object>();
	protected SysMLElementItemProvider elementProvider;
	protected ComparatorProvider classProvider;
	protected SysMLFeatureItemProvider featureProvider;
	protected SysMLOperationItemProvider operationProvider;
	protected RefineItemProvider refineProvider;
	protected TraceItemProvider traceProvider;
	protected SatisfyItemProvider satisfyProvider;
	protected RequirementItemProvider requirementProvider;

	/**
	 * Besides the standard EMF edit interfaces, the list admits the application's own provider
	 * interfaces, so requests for those types reach this factory.
	 */
	public SysMLItemProviderAdapterFactory2() {
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
		supportedTypes.add(IItemPropertySource.class);
		supportedTypes.add(IItemColorProvider.class);
		supportedTypes.add(IItemFontProvider.class);
		supportedTypes.add(ClassifierItemProvider.class);
		supportedTypes.add(ElementItemProvider.class);
		supportedTypes.add(IItemRelationshipLabelProvider.class);
	}

	public Adapter createElementAdapter() {
		if (elementProvider == null) {
			elementProvider = new SysMLElementItemProvider(this);
		}

		return elementProvider;
	}

	public Adapter createClassAdapter() {
		if (classProvider == null) {
			classProvider = new ComparatorProvider(this);
		}

		return classProvider;
	}

	public Adapter createFeatureAdapter() {
		if (featureProvider == null) {
			featureProvider = new SysMLFeatureItemProvider(this);
		}

		return featureProvider;
	}

	public Adapter createOperationAdapter() {
		if (operationProvider == null) {
			operationProvider = new SysMLOperationItemProvider(this);
		}

		return operationProvider;
	}

	public Adapter createRefineAdapter() {
		if (refineProvider == null) {
			refineProvider = new RefineItemProvider(this);
		}

		return refineProvider;
	}

	public Adapter createTraceAdapter() {
		if (traceProvider == null) {
			traceProvider = new TraceItemProvider(this);
		}

		return traceProvider;
	}

	public Adapter createSatisfyAdapter() {
		if (satisfyProvider == null) {
			satisfyProvider = new SatisfyItemProvider(this);
		}

		return satisfyProvider;
	}

	public Adapter createRequirementAdapter() {
		if (requirementProvider == null) {
			requirementProvider = new RequirementItemProvider(this);
		}

		return requirementProvider;
	}

	@Override
	public ComposeableAdapterFactory getRootAdapterFactory() {
		// With no parent, the factory is its own root. Inside a composed factory, the request
		// climbs until a factory without a parent answers.
		return parentFactory == null ? this : parentFactory.getRootAdapterFactory();
	}

	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		this.parentFactory = parentAdapterFactory;
	}

	@Override
	public boolean isFactoryForType(Object type) {
		return supportedTypes.contains(type) || super.isFactoryForType(type);
	}

	@Override
	public Adapter adapt(Notifier notifier, Object type) {
		// The requested type is replaced by the factory itself, so an adapter already attached is
		// matched by the factory that made it rather than by the interface asked for.
		return super.adapt(notifier, this);
	}

	@Override
	public Object adapt(Object object, Object type) {
		if (isFactoryForType(type)) {
			// The adapter is returned only if the type is not a Class or the adapter implements
			// it. For example, a request for IItemLabelProvider yields null when the adapter found
			// does not implement that interface.
			Object adapter = super.adapt(object, type);
			if (!(type instanceof Class) || ((Class<?>)type).isInstance(adapter)) {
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
		// Local listeners are told first, then the parent, so a listener registered on the
		// composed factory also hears changes raised by these providers.
		changeNotifier.fireNotifyChanged(notification);

		if (parentFactory != null) {
			parentFactory.fireNotifyChanged(notification);
		}
	}

	public void dispose() {
		// Only providers that were actually created are non-null; the null checks skip kinds that
		// were never requested.
		super.dispose();

		if (elementProvider != null) {
			elementProvider.dispose();
		}

		if (classProvider != null) {
			classProvider.dispose();
		}

		if (featureProvider != null) {
			featureProvider.dispose();
		}

		if (operationProvider != null) {
			operationProvider.dispose();
		}

		if (refineProvider != null) {
			refineProvider.dispose();
		}

		if (traceProvider != null) {
			traceProvider.dispose();
		}

		if (satisfyProvider != null) {
			satisfyProvider.dispose();
		}

		if (requirementProvider != null) {
			requirementProvider.dispose();
		}
	}
}
