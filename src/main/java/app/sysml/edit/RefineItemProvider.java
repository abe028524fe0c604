/*
 * Supplies the edit-time presentation of a Refine stereotype application on top of the inherited
 * relationship behaviour: its label, its icon, and a property row for the abstraction it extends.
 * Strings and images are looked up through the SysML edit plugin. The Refines and RefinedBy
 * captions are handed to the inherited relationship labelling.
 */
package app.sysml.edit;

import java.util.Collection;
import java.util.List;

import net.dalvavo.sysml15.sysml.provider.SysMLEditPlugin;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.uml2.uml.profile.standard.StandardPackage;

public class RefineItemProvider extends RelationshipItemProvider {
   public RefineItemProvider(AdapterFactory adapterFactory) {
      super(adapterFactory);
   }

   @Override
   public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
      // Descriptors are built once and then cached. The superclass fills the list first, so the
      // base abstraction row comes after the inherited rows.
      if (this.itemPropertyDescriptors == null) {
         super.getPropertyDescriptors(object);
         this.addBaseAbstractionDescriptor(object);
      }

      return this.itemPropertyDescriptors;
   }

   protected void addBaseAbstractionDescriptor(Object object) {
      // The root adapter factory is used so that the choices are labelled by the whole composed
      // factory chain. The flags mark the row settable, not multi-line, and with sorted choices.
      this.itemPropertyDescriptors.add(this.createItemPropertyDescriptor(((ComposeableAdapterFactory)this.adapterFactory).getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_Refine_base_Abstraction_feature"), this.getString("_UI_PropertyDescriptor_description", "_UI_Refine_base_Abstraction_feature", "_UI_Refine_type"), StandardPackage.Literals.REFINE__BASE_ABSTRACTION, true, false, true, null, null, null));
   }

   public Object getImage(Object object) {
      return this.overlayImage(object, this.getResourceLocator().getImage("full/obj16/Refine"));
   }

   @Override
   protected boolean shouldComposeCreationImage() {
      return true;
   }

   @Override
   public String getText(Object object) {
      return this.getString("_UI_Refine_type");
   }

   @Override
   public void notifyChanged(Notification notification) {
      // Children are refreshed before the superclass handles the notification.
      this.updateChildren(notification);
      super.notifyChanged(notification);
   }

   @Override
   protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
      super.collectNewChildDescriptors(newChildDescriptors, object);
   }

   @Override
   public ResourceLocator getResourceLocator() {
      return SysMLEditPlugin.INSTANCE;
   }

   @Override
   protected String getRefinesLabel() {
      return "Refines";
   }

   @Override
   protected String getRefinedByLabel() {
      return "RefinedBy";
   }

   protected boolean isPropertyEnabled(Object object) {
      return true;
   }
}
