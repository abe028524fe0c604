package app.sysml.edit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.dalvavo.sysml15.sysml.portsandflows.ItemFlow;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InformationFlow;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.TypedElement;

/**
 * Item flow queries.
 */
public final class ItemFlowHelper {

  private ItemFlowHelper() {
  }

  /**
   * Gets the properties that may be the item property of the item flow: the attributes typed by
   * one of the flow's conveyed classifiers, of the classifiers that own the flow's sources and
   * targets and of the classifiers that type them.
   *
   * @param itemFlow the item flow
   * @return the candidates, each once
   */
  public static Collection<Property> getItemPropertyCandidates(final ItemFlow itemFlow) {
    final List<Property> candidates = new ArrayList<>();
    final InformationFlow flow = itemFlow.getBase_InformationFlow();
    // An item flow with no base information flow gives an empty, modifiable list.
    if (flow == null) {
      return candidates;
    }
    // Sources come first, then targets. An element found at several ends adds nothing new the
    // second time.
    final List<Element> ends = new ArrayList<>(flow.getInformationSources());
    ends.addAll(flow.getInformationTargets());
    for (final Element end : ends) {
      final List<Element> owners = new ArrayList<>();
      // The owner and the type may be null; the instanceof test below skips them.
      owners.add(end.getOwner());
      if (end instanceof Classifier) {
        owners.add(end);
      }
      if (end instanceof TypedElement) {
        owners.add(((TypedElement) end).getType());
      }
      for (final Element owner : owners) {
        if (owner instanceof StructuredClassifier) {
          for (final Property property : ((StructuredClassifier) owner).getOwnedAttributes()) {
            // Only attributes typed by a conveyed classifier qualify. The contains check keeps
            // each property once, in the order it was first found.
            if (flow.getConveyeds().contains(property.getType()) && !candidates.contains(property)) {
              candidates.add(property);
            }
          }
        }
      }
    }
    return candidates;
  }
}
