/*
 * Supplies the edit-time presentation of a Requirement stereotype application. It gives a label
 * that carries the requirement's id, an icon, and a property row for the class it extends. It also
 * sets the rule for which owners may receive a new requirement. Strings and images come through
 * the resource locator inherited from the stereotype provider.
 */
package app.sysml.edit;

import java.util.Collection;
import java.util.List;

import net.dalvavo.sysml15.sysml.requirements.Requirement;
import net.dalvavo.sysml15.sysml.requirements.RequirementsPackage;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;

public class RequirementItemProvider extends StereotypeItemProvider {
   public RequirementItemProvider(AdapterFactory adapterFactory) {
      super(adapterFactory);
   }

   @Override
   public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
      // Built once and cached. The base_Class row is appended after the rows the superclass adds.
      if (this.itemPropertyDescriptors == null) {
         super.getPropertyDescriptors(object);
         this.addBaseClassDescriptor(object);
      }

      return this.itemPropertyDescriptors;
   }

   protected void addBaseClassDescriptor(Object object) {
      this.itemPropertyDescriptors.add(this.createItemPropertyDescriptor(((ComposeableAdapterFactory)this.adapterFactory).getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_Requirement_base_Class_feature"), this.getString("_UI_PropertyDescriptor_description", "_UI_Requirement_base_Class_feature", "_UI_Requirement_type"), RequirementsPackage.Literals.REQUIREMENT__BASE_CLASS, true, false, true, null, null, null));
   }

   public Object getImage(Object object) {
      return this.overlayImage(object, this.getResourceLocator().getImage("full/obj16/Requirement"));
   }

   @Override
   protected boolean shouldComposeCreationImage() {
      return true;
   }

   @Override
   public String getText(Object object) {
      // A null or empty id falls back to the bare type name. An id such as REQ-1 gives the type
      // name, a space, then REQ-1.
      String label = ((Requirement)object).getId();
      return label != null && label.length() != 0 ? this.getString("_UI_Requirement_type") + " " + label : this.getString("_UI_Requirement_type");
   }

   @Override
   public void notifyChanged(Notification notification) {
      this.updateChildren(notification);
      super.notifyChanged(notification);
   }

   @Override
   protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
      super.collectNewChildDescriptors(newChildDescriptors, object);
   }

   @Override
   public String getTypeText(Object object) {
      return this.getString("_UI_Requirement_type");
   }

   protected boolean isPropertyEnabled(Object object) {
      return true;
   }

   /**
    * Owners with no editing domain are always accepted. Properties, operations and classifiers
    * other than UML classes are refused. A UML class is accepted only when it already carries the
    * Requirement stereotype, and anything else is accepted. The Class test must stay ahead of the
    * Classifier test, because a Class is also a Classifier.
    */
   @Override
   protected boolean isAddable(Object owner) {
      if (AdapterFactoryEditingDomain.getEditingDomainFor(owner) == null) {
         return true;
      } else if (owner instanceof Property) {
         return false;
      } else if (owner instanceof Operation) {
         return false;
      } else if (owner instanceof org.eclipse.uml2.uml.Class) {
         return StereotypeHelper.hasStereotype(owner, Requirement.class);
      } else if (owner instanceof Classifier) {
         return false;
      } else {
         return true;
      }
   }
}
