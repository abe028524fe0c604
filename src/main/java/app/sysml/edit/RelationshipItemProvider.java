package app.sysml.edit;

import net.dalvavo.sysml15.sysml.provider.IItemRelationshipLabelProvider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.DirectedRelationship;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * Base of the providers of directed relationship stereotypes (Refine, Trace, Satisfy), which label
 * the relationship from either of its ends.
 */
public abstract class RelationshipItemProvider extends BaseItemProviderAdapter implements IItemRelationshipLabelProvider {

  /**
   * Constructor.
   *
   * @param adapterFactory the adapter factory
   */
  public RelationshipItemProvider(final AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * The label of the relationship seen from one of its ends.
   *
   * @param source the end the relationship is seen from
   * @param target the relationship's stereotype application
   * @return the forward label for a client, the backward label for a supplier, else null
   */
  @Override
  public String getRelationshipText(final Object source, final Object target) {
    // A non-EObject target, or an application with no base element, falls through to null.
    final Element base = target instanceof EObject ? UMLUtil.getBaseElement((EObject) target) : null;
    if (base instanceof DirectedRelationship) {
      // Sources are checked first, so an element found at both ends gets the forward label.
      if (((DirectedRelationship) base).getSources().contains(source)) {
        return getRefinesLabel();
      } else if (((DirectedRelationship) base).getTargets().contains(source)) {
        return getRefinedByLabel();
      }
    }
    // Null is also returned when the base is not a directed relationship, or when the source is at
    // neither of its ends.
    return null;
  }

  /**
   * The label from the client's end.
   *
   * @return the label
   */
  protected abstract String getRefinesLabel();

  /**
   * The label from the supplier's end.
   *
   * @return the label
   */
  protected abstract String getRefinedByLabel();
}
