package app.sysml.edit;

import java.util.Collection;
import java.util.List;

import net.dalvavo.sysml15.sysml.modelelements.ElementGroup;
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
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link net.dalvavo.sysml15.sysml.modelelements.ElementGroup} object.
 */
public class ElementGroupItemProvider extends StereotypedPropertyItemProvider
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
	public ElementGroupItemProvider(AdapterFactory adapterFactory) {
		// The factory must be a ComposeableAdapterFactory because of the cast in the descriptor
		// methods.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built once; later calls return the cached list, so these calls run only on the first
		// request.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// Descriptors are added in feature order after the inherited ones.
			addCommentDescriptor(object);
			addCriterionDescriptor(object);
			addMemberDescriptor(object);
			addNameDescriptor(object);
			addOrderedMemberDescriptor(object);
			addSizeDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Base Comment feature.
	 */
	protected void addCommentDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
			((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ElementGroup_base_Comment_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ElementGroup_base_Comment_feature", "_UI_ElementGroup_type"),
			ModelElementsPackage.Literals.ELEMENT_GROUP__BASE_COMMENT,
			true,
			false,
			true,
			null,
			null,
			null));
	}

	/**
	 * This adds a property descriptor for the Criterion feature.
	 */
	protected void addCriterionDescriptor(Object object) {
		// A plain attribute, so it has no reference sorting and uses the generic value image.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
			((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ElementGroup_criterion_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ElementGroup_criterion_feature", "_UI_ElementGroup_type"),
			ModelElementsPackage.Literals.ELEMENT_GROUP__CRITERION,
			true,
			false,
			false,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
			null,
			null));
	}

	/**
	 * This adds a property descriptor for the Member feature.
	 */
	protected void addMemberDescriptor(Object object) {
		// A reference descriptor, sortable, with no image.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
			((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ElementGroup_member_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ElementGroup_member_feature", "_UI_ElementGroup_type"),
			ModelElementsPackage.Literals.ELEMENT_GROUP__MEMBER,
			true,
			false,
			true,
			null,
			null,
			null));
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 */
	protected void addNameDescriptor(Object object) {
		// An attribute that getText uses, so changes to it also refresh the label.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
			((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ElementGroup_name_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ElementGroup_name_feature", "_UI_ElementGroup_type"),
			ModelElementsPackage.Literals.ELEMENT_GROUP__NAME,
			true,
			false,
			false,
			ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
			null,
			null));
	}

	/**
	 * This adds a property descriptor for the Ordered Memeber feature.
	 */
	protected void addOrderedMemberDescriptor(Object object) {
		// The label keys and feature literal use the spelling "Memeber", so they have to stay as
		// they are.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
			((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ElementGroup_orderedMemeber_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ElementGroup_orderedMemeber_feature", "_UI_ElementGroup_type"),
			ModelElementsPackage.Literals.ELEMENT_GROUP__ORDERED_MEMEBER,
			true,
			false,
			true,
			null,
			null,
			null));
	}

	/**
	 * This adds a property descriptor for the Size feature.
	 */
	protected void addSizeDescriptor(Object object) {
		// An integer attribute, shown with the integral value image.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
			((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			getResourceLocator(),
			getString("_UI_ElementGroup_size_feature"),
			getString("_UI_PropertyDescriptor_description", "_UI_ElementGroup_size_feature", "_UI_ElementGroup_type"),
			ModelElementsPackage.Literals.ELEMENT_GROUP__SIZE,
			true,
			false,
			false,
			ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
			null,
			null));
	}

	/**
	 * This returns the ElementGroup image.
	 */
	@Override
	public Object getImage(Object object) {
		// The icon is wrapped with overlayImage.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ElementGroup"));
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
		String label = ((ElementGroup)object).getName();
		// A null or empty name gives the bare type label; otherwise the result is the type and the
		// name with a space between them.
		return label == null || label.length() == 0 ?
			getString("_UI_ElementGroup_type") :
			getString("_UI_ElementGroup_type") + " " + label;
	}

    /**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Feature IDs come from ElementGroup, so these cases depend on its feature numbering.
		switch (notification.getFeatureID(ElementGroup.class)) {
			// criterion, name and size
			case 1:
			// The comment above names these as criterion, name and size, the attribute features.
			case 3:
			case 5:
				// A label update with no content refresh (false, true). It returns early so the
				// superclass does not handle the same change again.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Other features, such as the references, go to the superclass.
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
