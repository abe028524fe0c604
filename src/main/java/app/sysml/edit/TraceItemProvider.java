/*
 * Supplies the label, icon, property rows and change handling of Trace stereotype applications on
 * top of the relationship provider, taking its strings and images from the SysML edit plug-in. The
 * descriptor list gets one extra row through an overridable hook, so a subclass such as the
 * Satisfy provider swaps in its own feature without rebuilding the list. Subclasses likewise
 * replace the text, image and the two relationship labels.
 */
package app.sysml.edit;

import java.util.List;

import net.dalvavo.sysml15.sysml.provider.SysMLEditPlugin;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.uml2.uml.profile.standard.StandardPackage;

/**
 * Item provider for the Trace stereotype application, which adds a "base_Abstraction" property row
 * to the inherited descriptors.
 */
public class TraceItemProvider extends RelationshipItemProvider {
   public TraceItemProvider(AdapterFactory adapterFactory) {
      super(adapterFactory);
   }

   /**
    * The descriptor list is built once, on the first call, with the base-abstraction row appended
    * after the superclass creates the list.
    */
   @Override
   public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
      // Without this check each call would append another base-abstraction row; the hook has to
      // run after super because it adds to the list super fills.
      if (this.itemPropertyDescriptors == null) {
         super.getPropertyDescriptors(object);
         this.addBaseAbstractionDescriptor(object);
      }

      return this.itemPropertyDescriptors;
   }

   protected void addBaseAbstractionDescriptor(Object object) {
      // The root adapter factory is used so the choices and labels of referenced values come from
      // the whole composed factory; this cast requires the adapter factory to be composeable.
      this.itemPropertyDescriptors.add(this.createItemPropertyDescriptor(((ComposeableAdapterFactory)this.adapterFactory).getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_Trace_base_Abstraction_feature"), this.getString("_UI_PropertyDescriptor_description", "_UI_Trace_base_Abstraction_feature", "_UI_Trace_type"), StandardPackage.Literals.TRACE__BASE_ABSTRACTION, true, false, true, null, null, null));
   }

   public Object getImage(Object object) {
      return this.overlayImage(object, this.getResourceLocator().getImage("full/obj16/Trace"));
   }

   @Override
   protected boolean shouldComposeCreationImage() {
      return true;
   }

   @Override
   public String getText(Object object) {
      return this.getString("_UI_Trace_type");
   }

   @Override
   public void notifyChanged(Notification notification) {
      // Children are updated before super forwards the notification, so listeners see an already
      // updated child list.
      this.updateChildren(notification);
      super.notifyChanged(notification);
   }

   @Override
   public ResourceLocator getResourceLocator() {
      return SysMLEditPlugin.INSTANCE;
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
