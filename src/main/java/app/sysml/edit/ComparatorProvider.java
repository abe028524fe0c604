package app.sysml.edit;

import java.util.Comparator;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;

/**
 * Provides the comparator that orders features.
 *
 *
 */
public class ComparatorProvider extends FeatureOrderingItemProvider {

  /**
   * Constructor. {@inheritDoc}
   */
  public ComparatorProvider(final AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /** {@inheritDoc} */
  @Override
  protected Comparator<? super Feature> createFeatureComparator() {
    // Built once and cached in the field; later calls return the same comparator.
    if (featureComparator == null) {
      // Clause order sets the group order, as the nested "proxy ports, then full ports" clause
      // shows. Within a group, features stay unordered, and features matching no clause fall to
      // orElse.
      featureComparator = Comparators.builder()
          .when(this::isSimpleProperty, Comparators.unordered())
          .when(feature -> isReferenceProperty(feature), Comparators.unordered())
          // operations
          .whenInstanceOf(Operation.class, Comparators.unordered())
          .when(this::isFirstKindProperty, Comparators.unordered())
          .when(this::isSecondKindProperty, Comparators.unordered())
          .when(this::isThirdKindProperty, Comparators.unordered())
          .when(feature -> isConstraintProperty(feature), Comparators.unordered())
          .when(feature -> isReferenceValueProperty(feature), Comparators.unordered())
          // ports
          .whenInstanceOf(
              Port.class,
              // proxy ports, then full ports
              Comparators.builder()
              .when(PortKind.PROXY::matches, Comparators.unordered())
              .when(PortKind.FULL::matches, Comparators.unordered())
              .build()
              )
          .orElse(Comparators.unordered());
    }
    return featureComparator;
  }

  /**
   * Check if the given structural feature is a simple property.
   *
   * @param sf the feature
   * @return true if the given structural feature is a simple property
   */
  protected boolean isSimpleProperty(final Feature sf) {
    // A feature that is not a Property is never simple.
    if (sf instanceof Property) {
      return PropertyChecks.isSimple((Property) sf);
    } else {
      return false;
    }
  }

  /**
   * Check if the given structural feature is a property of the first kind.
   *
   * @param sf the feature
   * @return true if the given structural feature is a property of the first kind
   */
  protected boolean isFirstKindProperty(final Feature sf) {
    // Like the other kind checks, anything that is not a Property never matches.
    if (sf instanceof Property) {
      return PropertyKind.FIRST_KIND.matches((Property) sf);
    } else {
      return false;
    }
  }

  /**
   * Check if the given structural feature is a property of the second kind.
   *
   * @param sf the feature
   * @return true if the given structural feature is a property of the second kind
   */
  protected boolean isSecondKindProperty(final Feature sf) {
    if (sf instanceof Property) {
      return PropertyKind.SECOND_KIND.matches((Property) sf);
    } else {
      return false;
    }
  }

  /**
   * Check if the given structural feature is a property of the third kind.
   *
   * @param sf the feature
   * @return true if the given structural feature is a property of the third kind
   */
  protected boolean isThirdKindProperty(final Feature sf) {
    if (sf instanceof Property) {
      return PropertyKind.THIRD_KIND.matches((Property) sf);
    } else {
      return false;
    }
  }

}
