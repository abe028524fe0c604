package app.sysml.edit;

import java.util.Collection;
import java.util.List;

import net.dalvavo.sysml15.sysml.blocks.BlocksPackage;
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
 * Item provider for PropertySpecificType.
 *
 *
 */
public class PropertySpecificTypeItemProvider extends StereotypedPropertyItemProvider implements
    IEditingDomainItemProvider, IItemColorProvider,
    IItemFontProvider, IItemLabelProvider, IItemPropertySource,
    IStructuredItemContentProvider, ITreeItemContentProvider {

  /**
   * This constructs an instance from a factory.
   *
   * @param adapterFactory the adapter factory
   */
  public PropertySpecificTypeItemProvider(final AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<IItemPropertyDescriptor>
  getPropertyDescriptors(final Object object) {
    // Built once; later calls return the cached list whatever object is passed.
    if (itemPropertyDescriptors == null) {
      // Must run first: it creates itemPropertyDescriptors, which addPropertyDescriptors then
      // appends to.
      super.getPropertyDescriptors(object);
      addPropertyDescriptors(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the base Classifier feature.
   */
  protected void addPropertyDescriptors(final Object object) {
    // The root adapter factory requires adapterFactory to be a ComposeableAdapterFactory. The
    // flags make the base classifier settable, single-line and with sorted choices, with no image,
    // category or filter flags.
    itemPropertyDescriptors
    .add
    (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory)
            .getRootAdapterFactory(),
            getResourceLocator(),
            getString
            ("_UI_PropertySpecificType_base_Classifier_feature"),
            getString
            ("_UI_PropertyDescriptor_description",
                "_UI_PropertySpecificType_base_Classifier_feature",
                "_UI_PropertySpecificType_type"),
                BlocksPackage.Literals.PROPERTY_SPECIFIC_TYPE__BASE_CLASSIFIER,
                true,
                false,
                true,
                null,
                null,
                null));
  }

  /**
   * This returns the PropertySpecificType image.
   */
  @Override
  public Object getImage(final Object object) {
    // overlayImage lets the base class decorate the type icon.
    return overlayImage(object, getResourceLocator().getImage("full/obj16/PropertySpecificType"));
  }

  @Override
  protected boolean shouldComposeCreationImage() {
    return true;
  }

  /**
   * This returns the label text for the adapted class.
   */
  @Override
  public String getText(final Object object) {
    // Every instance gets the same type label, without any element name.
    return getString("_UI_PropertySpecificType_type");
  }

  /**
   * This handles model notifications by calling {@link #updateChildren} to
   * update any cached children and by creating a viewer notification,
   * which it passes to {@link #fireNotifyChanged}.
   */
  @Override
  public void notifyChanged(final Notification notification) {
    // Cached children are updated before super sends the viewer notification, so listeners see
    // current children.
    updateChildren(notification);
    super.notifyChanged(notification);
  }

  /**
   * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
   * describing the children that can be created under this object.
   */
  @Override
  protected void collectNewChildDescriptors(final Collection<Object> newChildDescriptors,
      final Object object) {
    // Offers only the inherited child descriptors.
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
