package app.sysml.edit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.eclipse.emf.ecore.EClass;

/**
 * The children of some types under owners of a type, in the order of a sorter.
 */
public final class ContainmentList {

  private final EClass ownerType;
  private final List<EClass> childTypes;
  private final Comparator<Object> sorter;

  private ContainmentList(final EClass ownerType, final Collection<? extends EClass> childTypes,
      final Comparator<Object> sorter) {
    this.ownerType = ownerType;
    // The types are copied, so later changes to the caller's collection do not affect this list.
    this.childTypes = new ArrayList<>(childTypes);
    this.sorter = sorter;
  }

  /**
   * Creates a list.
   *
   * @param ownerType the type of the owners
   * @param childTypes the types of the children
   * @param sorter the order of the children
   * @return the list
   */
  public static ContainmentList of(final EClass ownerType, final Collection<? extends EClass> childTypes,
      final Comparator<Object> sorter) {
    return new ContainmentList(ownerType, childTypes, sorter);
  }

  /**
   * Checks if the list orders the children of the object.
   *
   * @param owner the object
   * @return true for an owner of the list's type
   */
  public boolean appliesTo(final Object owner) {
    // EClass.isInstance also accepts owners whose type is a subtype of the list's type.
    return ownerType.isInstance(owner);
  }

  /**
   * Orders the children: those of the list's types by the sorter, before the others.
   *
   * @param children the children
   * @return the ordered children
   */
  public Stream<?> sort(final Stream<?> children) {
    // Children of none of the types fall in the fallback group, after the others and in their
    // incoming order. A new comparator is built on each call.
    return children.sorted(Comparators.builder()
        .when(child -> childTypes.stream().anyMatch(type -> type.isInstance(child)), sorter)
        .build());
  }
}
