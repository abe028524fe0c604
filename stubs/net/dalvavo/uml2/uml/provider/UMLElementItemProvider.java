// Host stand-in: the host application's item provider of UML elements, plain: property rows for
// the element's own settable features, each passed through decorateDescriptor, and a label of
// «keywords» and name.
package net.dalvavo.uml2.uml.provider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;

public class UMLElementItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider,
        IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

    public UMLElementItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    public UMLElementItemProvider(AdapterFactory adapterFactory, ItemProviderAdapter elementItemProviderAdapter) {
        this(adapterFactory);
    }

    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);
            for (EStructuralFeature feature : ((EObject) object).eClass().getEAllStructuralFeatures()) {
                if (feature.isChangeable() && !feature.isDerived() && !(feature instanceof EReference && ((EReference) feature).isContainment())) {
                    itemPropertyDescriptors.add(decorateDescriptor(object, createItemPropertyDescriptor(
                            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
                            feature.getName(), feature.getName(), feature, true, false, true, null, null, null)));
                }
            }
        }
        return itemPropertyDescriptors;
    }

    protected IItemPropertyDescriptor decorateDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
        return itemPropertyDescriptor;
    }

    @Override
    public String getText(Object object) {
        Collection<String> keywords = getKeywords((Element) object, object);
        String name = object instanceof NamedElement ? ((NamedElement) object).getName() : null;
        String label = keywords.isEmpty() ? "" : "«" + String.join(", ", keywords) + "» ";
        return label + (name != null ? name : ((EObject) object).eClass().getName());
    }

    protected Collection<String> getKeywords(Element element, Object model) {
        return element.getKeywords();
    }
}
