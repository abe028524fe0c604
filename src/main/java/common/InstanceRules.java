package common;

import org.eclipse.uml2.uml.InstanceSpecification;

/**
 * Rules of instance specifications.
 */
public final class InstanceRules {

    private InstanceRules() {
    }

    /**
     * The classifier that defines the instance: its first classifier, or null.
     */
    public static Object findDefinition(InstanceSpecification instance) {
        // An instance with several classifiers is defined by its first one; none gives null.
        return instance.getClassifiers().isEmpty() ? null : instance.getClassifiers().get(0);
    }
}
