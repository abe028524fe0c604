package common;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Commands that remove objects from their containers.
 */
public final class RemoveCommands {

    private RemoveCommands() {
    }

    /**
     * One command that removes each object from the feature that contains it.
     */
    public static Command removeElements(EditingDomain domain, Collection<?> objects) {
        CompoundCommand command = new CompoundCommand();
        for (Object object : objects) {
            EObject eObject = (EObject) object;
            command.append(RemoveCommand.create(domain, eObject.eContainer(), eObject.eContainmentFeature(), eObject));
        }
        return command.unwrap();
    }
}
