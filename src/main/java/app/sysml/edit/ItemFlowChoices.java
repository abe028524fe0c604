package app.sysml.edit;

import net.dalvavo.sysml15.sysml.portsandflows.ItemFlow;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * The choices of an item flow's item property, for editors.
 */
public final class ItemFlowChoices {

  private ItemFlowChoices() {
  }

  /**
   * Collects the candidates of {@link ItemFlowHelper#getItemPropertyCandidates(ItemFlow)} in a list
   * that the caller may sort.
   *
   * @param itemFlow the item flow
   * @return a new modifiable list
   */
  public static EList<Object> collect(final ItemFlow itemFlow) {
    // This is a fresh list, so a caller can sort it without affecting the helper's result.
    return new BasicEList<>(ItemFlowHelper.getItemPropertyCandidates(itemFlow));
  }
}
