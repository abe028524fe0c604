package app.sysml.edit;

import java.util.function.Supplier;

/**
 * The containment lists and root adapters of the host's model tree.
 */
public final class ContainmentLists {

  /**
   * Never instantiated; the class only holds the Registry interface.
   */
  private ContainmentLists() {
  }

  /**
   * Where contributors register their lists and adapters; the host holds it.
   */
  public interface Registry {

    /**
     * Registers a list; of the lists for an owner, the one of the highest order applies.
     *
     * @param list the list
     * @param order its order
     */
    void addList(ContainmentList list, int order);

    /**
     * Registers a root adapter.
     *
     * @param adapter makes the adapter
     */
    void addAdapter(Supplier<? extends ContainmentRootAdapter> adapter);
  }
}
