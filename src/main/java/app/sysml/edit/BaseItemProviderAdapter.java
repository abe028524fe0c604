package app.sysml.edit;

import net.dalvavo.sysml15.sysml.provider.SysMLEditPlugin;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * Base of the plug-in's item providers.
 */
public class BaseItemProviderAdapter extends ItemProviderAdapter
    implements ElementItemProvider, IEditingDomainItemProvider, IStructuredItemContentProvider,
    ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

  /**
   * Constructor.
   *
   * @param adapterFactory the adapter factory
   */
  public BaseItemProviderAdapter(final AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * The label of the object's value of a structural feature: the item label of an object, the
   * text of a plain value, "" for none. Anything else gets the object's text.
   */
  @Override
  public String getFeatureText(final Object object, final Object feature) {
    // eGet throws for a feature that is not in the object's class. A LabelKind, or a feature of
    // another class, therefore falls through to the object's own text.
    if (object instanceof EObject && feature instanceof EStructuralFeature
        && ((EObject) object).eClass().getEAllStructuralFeatures().contains(feature)) {
      final Object value = ((EObject) object).eGet((EStructuralFeature) feature);
      if (value instanceof EObject) {
        // The root factory is asked, so the value's label comes from whichever factory composes
        // this one, not only from this plug-in's.
        final IItemLabelProvider labelProvider = (IItemLabelProvider) getRootAdapterFactory().adapt(value, IItemLabelProvider.class);
        // A value with no label provider shows its toString.
        return labelProvider != null ? labelProvider.getText(value) : String.valueOf(value);
      }
      // A null value shows as "" rather than "null".
      return value == null ? "" : String.valueOf(value);
    }
    return getText(object);
  }

  @Override
  public ResourceLocator getResourceLocator() {
    // Strings and images of these providers are looked up through the SysML edit plug-in.
    return SysMLEditPlugin.INSTANCE;
  }
}
