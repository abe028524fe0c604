package app.sysml.edit;

import java.util.Collection;
import java.util.List;

import net.dalvavo.sysml15.sysml.portsandflows.PortsAndFlowsPackage;
import net.dalvavo.sysml15.sysml.provider.SysMLEditPlugin;
import net.dalvavo.sysml15.sysml.provider.StereotypedPropertyItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemFontProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * This is the item provider adapter for a {@link net.dalvavo.sysml15.sysml.portsandflows.AcceptChangeStructuralFeatureEventAction} object.
 */
public class AcceptChangeStructuralFeatureEventItemProvider extends StereotypedPropertyItemProvider
	implements
		IEditingDomainItemProvider,
		IItemColorProvider,
		IItemFontProvider,
		IItemLabelProvider,
		IItemPropertySource,
		IStructuredItemContentProvider,
		ITreeItemContentProvider {

	/**
	 * This constructs an instance from a factory.
	 */
	public AcceptChangeStructuralFeatureEventItemProvider(AdapterFactory adapterFactory) {
		// The adapter factory must be a ComposeableAdapterFactory, because the descriptor methods
		// cast it.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached; later calls return the same list.
		if (itemPropertyDescriptors == null) {
			// The superclass builds the list first so that this feature is added after the
			// inherited ones.
			super.getPropertyDescriptors(object);

			addAcceptChangeFeatureDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Base Accept Event Action feature.
	 */
	protected void addAcceptChangeFeatureDescriptor(Object object) {
		// The flags are settable, not multi-line and sortable, and the descriptor uses no category
		// or filter.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
			((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_AcceptChangeStructuralFeatureEventAction_base_AcceptEventAction_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_AcceptChangeStructuralFeatureEventAction_base_AcceptEventAction_feature", "_UI_AcceptChangeStructuralFeatureEventAction_type"),
			PortsAndFlowsPackage.Literals.ACCEPT_CHANGE_STRUCTURAL_FEATURE_EVENT_ACTION__BASE_ACCEPT_EVENT_ACTION,
			true,
			false,
			true,
			null,
			null,
			null));
	}

	/**
	 * This returns the AcceptChangeStructuralFeatureEventAction image.
	 */
	@Override
	public Object getImage(Object object) {
		// The icon is overlaid on the object's image through overlayImage.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/AcceptChangeStructuralFeatureEventAction"));
	}

	/**
	 * Creation images are composed.
	 */
	@Override
	protected boolean shouldComposeCreationImage() {
		return true;
	}

    /**
     * Returns the label text for the adapted class.
     */
    @Override
    public String getText(Object object) {
		// Always the type name, with no per-object text.
		return getString("_UI_AcceptChangeStructuralFeatureEventAction_type");
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and then passing them on to the superclass.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before the superclass sends notifications to viewers.
		updateChildren(notification);

		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return SysMLEditPlugin.INSTANCE;
	}

}
