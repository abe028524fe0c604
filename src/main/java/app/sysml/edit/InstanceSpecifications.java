package app.sysml.edit;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.InstanceSpecification;

/**
 * Instance specification queries.
 */
public final class InstanceSpecifications {

  private InstanceSpecifications() {
  }

  /**
   * Checks if the instance specification is classified by the classifier or one of its
   * specializations.
   *
   * @param classifier the classifier
   * @param instance the instance specification
   * @return true if it is an instance of the classifier
   */
  public static boolean isInstanceOf(final Classifier classifier, final InstanceSpecification instance) {
    // An instance with no classifiers gives false. allParents covers every ancestor, so an
    // indirect specialization also counts.
    return instance.getClassifiers().stream()
        .anyMatch(type -> type == classifier || type.allParents().contains(classifier));
  }
}
