package app.sysml.edit;

/**
 * Contributes containment lists and root adapters to the host's model tree. Subclasses register
 * theirs after those of their superclass.
 */
public class ContainmentListContributor {

  /**
   * The orders of the lists.
   */
  public enum Order {
    /** The order of the base lists. */
    BASE(0);

    /**
     * BASE is 0. For the same owner, a list registered with a higher order wins over a base list.
     */
    private final int value;

    Order(final int value) {
      this.value = value;
    }

    /**
     * Gets the value.
     *
     * @return the value
     */
    public int getValue() {
      return value;
    }
  }

  /**
   * Registers the contributor's lists and adapters.
   *
   * @param registry the host's registry
   */
  public void contribute(final ContainmentLists.Registry registry) {
    // Lists are registered before adapters. Overrides of the two hooks that call super first keep
    // the superclass's entries ahead, as the class rule asks.
    registerLists(registry);
    registerAdapters(registry);
  }

  /**
   * Registers lists; this one registers none.
   *
   * @param lists the registry
   */
  protected void registerLists(final ContainmentLists.Registry lists) {
    // no lists of its own
  }

  /**
   * Registers root adapters; this one registers none.
   *
   * @param adapters the registry
   */
  protected void registerAdapters(final ContainmentLists.Registry adapters) {
    // no adapters of its own
  }
}
