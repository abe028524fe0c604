package app.sysml.edit;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.TypedElement;

/**
 * Provider of the labels of structural features: "name : type".
 */
public class SysMLFeatureItemProvider extends SysMLElementItemProvider {

  /**
   * Constructor.
   *
   * @param adapterFactory the adapter factory
   */
  public SysMLFeatureItemProvider(final AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  @Override
  public String getText(final Object object) {
    // Example: a property "speed" typed by "Real" reads "speed : Real". An untyped property, or an
    // object that is not a typed element, reads "speed".
    final Type type = object instanceof TypedElement ? ((TypedElement) object).getType() : null;
    return type == null ? super.getText(object) : super.getText(object) + " : " + type.getName();
  }
}
