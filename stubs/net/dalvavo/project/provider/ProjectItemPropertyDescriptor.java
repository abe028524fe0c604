// Host stand-in: the host's property descriptor of project elements; its editing domain is the
// object's.
package net.dalvavo.project.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

public class ProjectItemPropertyDescriptor extends ItemPropertyDescriptor {
    public ProjectItemPropertyDescriptor(AdapterFactory adapterFactory, String displayName, String description, EStructuralFeature feature) {
        super(adapterFactory, displayName, description, feature);
    }
}
