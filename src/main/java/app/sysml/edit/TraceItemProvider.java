package app.sysml.edit;

import java.util.List;

import net.dalvavo.sysml15.sysml.provider.SysMLEditPlugin;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.uml2.uml.profile.standard.StandardPackage;

/**
 * Item provider for the Trace stereotype application, which adds a "base_Abstraction" property row to
 * the inherited descriptors. A subclass serves a specialization of Trace with its own name and feature.
 */
public class TraceItemProvider extends RelationshipItemProvider {

  /**
   * Constructor.
   *
   * @param adapterFactory the adapter factory
   */
  public TraceItemProvider(final AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  @Override
  public List<IItemPropertyDescriptor> getPropertyDescriptors(final Object object) {
    if (itemPropertyDescriptors == null) {
      super.getPropertyDescriptors(object);
      itemPropertyDescriptors.add(createItemPropertyDescriptor(
          ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
          getString("_UI_" + getStereotypeName() + "_base_Abstraction_feature"),
          getString("_UI_PropertyDescriptor_description", "_UI_" + getStereotypeName() + "_base_Abstraction_feature", "_UI_" + getStereotypeName() + "_type"),
          getBaseAbstractionFeature(), true, false, true, null, null, null));
    }
    return itemPropertyDescriptors;
  }

  @Override
  public Object getImage(final Object object) {
    return overlayImage(object, getResourceLocator().getImage("full/obj16/" + getStereotypeName()));
  }

  @Override
  protected boolean shouldComposeCreationImage() {
    return true;
  }

  @Override
  public String getText(final Object object) {
    return getString("_UI_" + getStereotypeName() + "_type");
  }

  @Override
  public void notifyChanged(final Notification notification) {
    updateChildren(notification);
    super.notifyChanged(notification);
  }

  @Override
  public ResourceLocator getResourceLocator() {
    return SysMLEditPlugin.INSTANCE;
  }

  /**
   * The stereotype's name, which the resource keys and the icon are named after.
   *
   * @return the name
   */
  protected String getStereotypeName() {
    return "Trace";
  }

  /**
   * The feature that refers to the base abstraction.
   *
   * @return the feature
   */
  protected EStructuralFeature getBaseAbstractionFeature() {
    return StandardPackage.Literals.TRACE__BASE_ABSTRACTION;
  }

  @Override
  protected String getRefinesLabel() {
    return "Traces";
  }

  @Override
  protected String getRefinedByLabel() {
    return "TracedBy";
  }
}
