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
 * This is the item provider adapter for a {@link net.dalvavo.sysml15.sysml.portsandflows.ChangeStructuralFeatureEvent} object.
 */
public class ChangeStructuralFeatureEventItemProvider extends StereotypedPropertyItemProvider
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
	public ChangeStructuralFeatureEventItemProvider(AdapterFactory adapterFactory) {
		// The descriptor methods cast the factory to ComposeableAdapterFactory.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached in itemPropertyDescriptors.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// The order of these calls is the order the descriptors appear in the list.
			addChangeEventFeatureDescriptor(object);
			addStructuralFeatureDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Base Change Event feature.
	 */
	protected void addChangeEventFeatureDescriptor(Object object) {
		// A settable, sortable reference with no image, category or filter.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
			((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ChangeStructuralFeatureEvent_base_ChangeEvent_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ChangeStructuralFeatureEvent_base_ChangeEvent_feature", "_UI_ChangeStructuralFeatureEvent_type"),
			PortsAndFlowsPackage.Literals.CHANGE_STRUCTURAL_FEATURE_EVENT__BASE_CHANGE_EVENT,
			true,
			false,
			true,
			null,
			null,
			null));
	}

	/**
	 * This adds a property descriptor for the Structural Feature feature.
	 */
	protected void addStructuralFeatureDescriptor(Object object) {
		// Set up the same way as the base change event reference.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
			((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ChangeStructuralFeatureEvent_structuralFeature_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ChangeStructuralFeatureEvent_structuralFeature_feature", "_UI_ChangeStructuralFeatureEvent_type"),
			PortsAndFlowsPackage.Literals.CHANGE_STRUCTURAL_FEATURE_EVENT__STRUCTURAL_FEATURE,
			true,
			false,
			true,
			null,
			null,
			null));
	}

	/**
	 * This returns the ChangeStructuralFeatureEvent image.
	 */
	@Override
	public Object getImage(Object object) {
		// The icon is drawn through overlayImage for this type.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ChangeStructuralFeatureEvent"));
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
		// The label is the same for every instance.
		return getString("_UI_ChangeStructuralFeatureEvent_type");
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and then passing them on to the superclass.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before notifications go on.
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
