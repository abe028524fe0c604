/*
 * Gives Satisfy stereotype applications their own name, icon, property row and relationship
 * labels, and inherits the rest of its behaviour, including the once-only building of the
 * descriptor list, from the Trace provider.
 */
package app.sysml.edit;

import net.dalvavo.sysml15.sysml.requirements.RequirementsPackage;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

/**
 * Item provider for the Satisfy stereotype application, a Trace between a requirement and the
 * element that satisfies it, with its own "base_Abstraction" property row.
 */
public class SatisfyItemProvider extends TraceItemProvider {
   public SatisfyItemProvider(AdapterFactory adapterFactory) {
      super(adapterFactory);
   }

   /**
    * The Trace provider calls this hook once, when it first builds the descriptor list, so the row
    * targets Satisfy's base-abstraction feature instead of Trace's; the flags make the row
    * settable, single-line and with sorted choices.
    */
   @Override
   protected void addBaseAbstractionDescriptor(Object object) {
      this.itemPropertyDescriptors.add(this.createItemPropertyDescriptor(((ComposeableAdapterFactory)this.adapterFactory).getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_Satisfy_base_Abstraction_feature"), this.getString("_UI_PropertyDescriptor_description", "_UI_Satisfy_base_Abstraction_feature", "_UI_Satisfy_type"), RequirementsPackage.Literals.SATISFY__BASE_ABSTRACTION, true, false, true, null, null, null));
   }

   public Object getImage(Object object) {
      return this.overlayImage(object, this.getResourceLocator().getImage("full/obj16/Satisfy"));
   }

   @Override
   public String getText(Object object) {
      return this.getString("_UI_Satisfy_type");
   }

   /**
    * These labels replace the Trace provider's "Traces" and "TracedBy".
    */
   @Override
   protected String getRefinesLabel() {
      return "Satisfies";
   }

   @Override
   protected String getRefinedByLabel() {
      return "SatisfiedBy";
   }
}
