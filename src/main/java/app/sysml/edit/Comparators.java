package app.sysml.edit;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Comparators that order objects by groups: each clause of a builder makes a group, in the order
 * of the clauses, and orders the objects within it.
 */
public final class Comparators {

  private Comparators() {
  }

  /**
   * Starts a comparator.
   *
   * @return a builder with no clause
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * A comparator that finds all objects equal, so a stable sort keeps their order.
   *
   * @param <T> the type of objects
   * @return the comparator
   */
  public static <T> Comparator<T> unordered() {
    // Returns 0 for every pair. List.sort and Stream.sorted on ordered streams are stable, so the
    // input order survives.
    return (first, second) -> 0;
  }

  /**
   * Builds a group comparator. An object belongs to the group of the first clause it matches.
   */
  public static final class Builder {

    /** The clauses' predicates. */
    private final List<Predicate<Object>> predicates = new ArrayList<>();

    /** The clauses' comparators. */
    private final List<Comparator<Object>> comparators = new ArrayList<>();

    /**
     * Adds a group of the objects that the predicate accepts.
     *
     * @param <T> the type of the objects of the group
     * @param predicate the predicate
     * @param comparator the order within the group
     * @return this builder
     */
    @SuppressWarnings("unchecked")
    public <T> Builder when(final Predicate<? super T> predicate, final Comparator<? super T> comparator) {
      // The predicate is tested on objects of every type, so it must accept any object. The
      // comparator only ever sees two objects that passed its own predicate.
      predicates.add((Predicate<Object>) predicate);
      comparators.add((Comparator<Object>) comparator);
      return this;
    }

    /**
     * Adds a group of the instances of a type.
     *
     * @param <T> the type
     * @param type the type
     * @param comparator the order within the group
     * @return this builder
     */
    public <T> Builder whenInstanceOf(final Class<T> type, final Comparator<? super T> comparator) {
      return when(type::isInstance, comparator);
    }

    /**
     * Builds the comparator; objects in no group come last, unordered.
     *
     * @return the comparator
     */
    public Comparator<Object> build() {
      return orElse(unordered());
    }

    /**
     * Builds the comparator; objects in no group come last, in the given order.
     *
     * @param comparator the order of the objects in no group
     * @return the comparator
     */
    public Comparator<Object> orElse(final Comparator<Object> comparator) {
      // The clauses are copied, so clauses added to the builder later leave built comparators
      // unchanged.
      final List<Predicate<Object>> groups = new ArrayList<>(predicates);
      final List<Comparator<Object>> orders = new ArrayList<>(comparators);
      // The fallback order goes at index predicates.size(), the group that groupOf gives an object
      // no clause matches.
      orders.add(comparator);
      return (first, second) -> {
        final int group = groupOf(groups, first);
        // Groups are compared first. With clauses A and B, an A object (group 0) comes before a B
        // (1), which comes before an unmatched one (2).
        final int result = Integer.compare(group, groupOf(groups, second));
        // Both objects are in the same group, so that group's comparator decides.
        return result != 0 ? result : orders.get(group).compare(first, second);
      };
    }

    /**
     * Builds the comparator that sorts a containment list's children.
     *
     * @return the comparator
     */
    public Comparator<Object> buildSorter() {
      return build();
    }

    /**
     * The first matching clause wins, so an object that matches several clauses joins the earliest
     * one.
     */
    private static int groupOf(final List<Predicate<Object>> groups, final Object object) {
      for (int i = 0; i < groups.size(); i++) {
        if (groups.get(i).test(object)) {
          return i;
        }
      }
      // One past the last clause, the index of the fallback order.
      return groups.size();
    }
  }
}
