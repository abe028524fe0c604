package common;

import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Transition;

/**
 * Rules of transitions.
 */
public final class TransitionRules {

    private TransitionRules() {
    }

    /**
     * Checks if the transition may have neither triggers nor a guard: a transition from an initial
     * pseudostate may not.
     */
    public static boolean isClearable(Transition transition) {
        // True only when the source is an initial pseudostate; a transition with no source gives
        // false.
        return transition.getSource() instanceof Pseudostate
                && ((Pseudostate) transition.getSource()).getKind() == PseudostateKind.INITIAL_LITERAL;
    }
}
