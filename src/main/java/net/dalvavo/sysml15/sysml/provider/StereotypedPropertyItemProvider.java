/*
 * Provides labels and add handling for the items it adapts. Name, type and default-value label
 * requests all fall back to the object's plain text. An add is refused when any added object is a
 * filtered property of a stereotype class, or when a subclass rejects it through isAddable.
 */
package net.dalvavo.sysml15.sysml.provider;

import app.sysml.edit.ClassHelper;
import app.sysml.edit.PropertyFilter;
import app.sysml.edit.BaseItemProviderAdapter;
import app.sysml.edit.ElementItemProvider;
import app.sysml.edit.ClassifierItemProvider;
import app.sysml.edit.LabelKind;
import app.sysml.edit.ConnectorItemProvider;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemFontProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Property;

public class StereotypedPropertyItemProvider extends BaseItemProviderAdapter
    implements ElementItemProvider,
        ClassifierItemProvider,
        ConnectorItemProvider,
        IEditingDomainItemProvider,
        IItemColorProvider,
        IItemFontProvider,
        IItemLabelProvider,
        IItemPropertySource,
        IStructuredItemContentProvider,
        ITreeItemContentProvider {
    public StereotypedPropertyItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    @Override
    public String getFeatureText(Object object, Object feature) {
        // Features other than the three LabelKind values go to the superclass unchanged.
        if (feature == LabelKind.NAME) {
            return getNameLabel(object);
        } else if (feature == LabelKind.TYPE) {
            return getTypeLabel(object);
        } else if (feature == LabelKind.DEFAULT_VALUE) {
            return getDefaultValueLabel(object);
        }

        return super.getFeatureText(object, feature);
    }

    /**
     * Each of the three label getters returns getText here, so overriding one changes only that
     * label.
     */
    public String getNameLabel(Object owner) {
        return getText(owner);
    }

    public String getTypeLabel(Object owner) {
        return getText(owner);
    }

    public String getDefaultValueLabel(Object owner) {
        return getText(owner);
    }

    @Override
    protected Command factorAddCommand(EditingDomain domain, CommandParameter commandParameter) {
        Collection<?> collection = commandParameter.getCollection();
        // A missing or empty collection skips the checks and uses the default add.
        if (collection == null || collection.isEmpty()) {
            return super.factorAddCommand(domain, commandParameter);
        }

        // One rejected object blocks the whole add. For three objects where the second is a
        // filtered stereotype property, the loop stops there and the replacement command is
        // returned.
        for (Object object: collection) {
            if (isStereotypeProperty(object) || !isAddable(object)) {
                // The replacement is an AddCommand with no owner or feature, returned instead of
                // the command the superclass would build.
                return new AddCommand(domain, null, null);
            }
        }

        return super.factorAddCommand(domain, commandParameter);
    }

    /**
     * True only for a Property that PropertyFilter accepts and whose owner is a UML class that
     * ClassHelper treats as a stereotype class. Anything else, including non-properties, gives
     * false.
     */
    private boolean isStereotypeProperty(Object object) {
        if (object instanceof Property) {
            Property property = (Property) object;

            Element owner = property.getOwner();
            if (!(owner instanceof org.eclipse.uml2.uml.Class)) {
                return false;
            }

            if (ClassHelper.isStereotypeClass((org.eclipse.uml2.uml.Class) owner)
                    && PropertyFilter.INSTANCE.accept(property)) {
                return true;
            }
        }
        return false;
    }

    /**
     * サブクラスでaddが許可されているかどうかを判定する。
     */
    protected boolean isAddable(Object object) {
        return true;
    }
}
