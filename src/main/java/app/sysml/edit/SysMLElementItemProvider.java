package app.sysml.edit;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Provider of the labels of UML elements in SysML models.
 */
public class SysMLElementItemProvider extends BaseItemProviderAdapter {

  /**
   * Constructor.
   *
   * @param adapterFactory the adapter factory
   */
  public SysMLElementItemProvider(final AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * The name of a named element, else the name of its metaclass.
   */
  @Override
  public String getText(final Object object) {
    // A named element whose name is null falls back to its metaclass name, such as "Property".
    if (object instanceof NamedElement && ((NamedElement) object).getName() != null) {
      return ((NamedElement) object).getName();
    }
    // Any object passed here must be an EObject, or the cast throws ClassCastException.
    return ((org.eclipse.emf.ecore.EObject) object).eClass().getName();
  }

  /**
   * A change of the name refreshes the label.
   */
  @Override
  public void notifyChanged(final Notification notification) {
    // A name change is fired only as a label update, with no content refresh, and is not passed to
    // the superclass.
    if (notification.getFeature() == UMLPackage.Literals.NAMED_ELEMENT__NAME) {
      fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
      return;
    }
    super.notifyChanged(notification);
  }
}
