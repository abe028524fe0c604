package app.sysml.edit;

import java.util.Collection;
import java.util.List;

import net.dalvavo.sysml15.sysml.modelelements.ModelElementsPackage;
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
 * This is the item provider adapter for a {@link net.dalvavo.sysml15.sysml.modelelements.Expose} object.
 */
public class ExposeItemProvider extends StereotypedPropertyItemProvider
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
	public ExposeItemProvider(AdapterFactory adapterFactory) {
		// The factory must be a ComposeableAdapterFactory because of the cast in the descriptor
		// method.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built once and cached for later calls.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addDependencyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Base Dependency feature.
	 */
	protected void addDependencyDescriptor(Object object) {
		// A settable, sortable reference to the dependency with no value image.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
			((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_Expose_base_Dependency_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_Expose_base_Dependency_feature", "_UI_Expose_type"),
			ModelElementsPackage.Literals.EXPOSE__BASE_DEPENDENCY,
			true,
			false,
			true,
			null,
			null,
			null));
	}

	/**
	 * This returns the Expose image.
	 */
	@Override
	public Object getImage(Object object) {
		// The icon is wrapped with overlayImage.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Expose"));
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
		return getString("_UI_Expose_type");
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and then passing them on to the superclass.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Children are updated before the superclass gets the notification.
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
