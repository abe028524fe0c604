package common;

import org.eclipse.uml2.uml.ExecutionOccurrenceSpecification;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Creates the parts of executions on lifelines.
 */
public final class ExecutionFactory {

    private ExecutionFactory() {
    }

    /**
     * A new execution occurrence in the lifeline's interaction, covering the lifeline.
     */
    public static ExecutionOccurrenceSpecification createOccurrence(Lifeline lifeline) {
        // The fragment is created unnamed in the lifeline's interaction, so a lifeline outside any
        // interaction throws here.
        ExecutionOccurrenceSpecification occurrence = (ExecutionOccurrenceSpecification) lifeline.getInteraction()
                .createFragment(null, UMLPackage.Literals.EXECUTION_OCCURRENCE_SPECIFICATION);
        // Covering the lifeline is what places the occurrence on it.
        occurrence.getCovereds().add(lifeline);
        return occurrence;
    }
}
