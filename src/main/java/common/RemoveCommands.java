package common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Commands that remove objects from their containers.
 */
public final class RemoveCommands {

    private RemoveCommands() {
    }

    /**
     * One command that removes each object from the feature that contains it. An object that is
     * no longer in a container when the command runs is skipped, and removing nothing can execute.
     */
    public static Command removeElements(EditingDomain domain, Collection<?> objects) {
        // The objects are copied now, so later changes to the caller's collection do not change
        // the command.
        List<Object> removings = new ArrayList<>(objects);
        // The domain must be transactional, or this cast throws.
        return new RecordingCommand((TransactionalEditingDomain) domain) {
            @Override
            protected void doExecute() {
                // Every object must be an EObject when the command runs.
                for (Object object : removings) {
                    // Objects already out of a container, such as ones removed earlier in this
                    // list, are skipped.
                    if (((EObject) object).eContainer() != null) {
                        EcoreUtil.remove((EObject) object);
                    }
                }
            }
        };
    }
}
