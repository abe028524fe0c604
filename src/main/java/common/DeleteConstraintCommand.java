/*
 * Runs the constraint's destroy inside a RecordingCommand so the transactional domain records
 * every change for undo; the constructor casts the domain, so it must be a
 * TransactionalEditingDomain.
 */
package common;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.uml2.uml.Constraint;

/**
 * Deletes a constraint with its specification and the references to it.
 */
public class DeleteConstraintCommand extends RecordingCommand {

    private final Constraint constraint;

    public DeleteConstraintCommand(EditingDomain domain, Constraint constraint) {
        super((TransactionalEditingDomain) domain);
        this.constraint = constraint;
    }

    @Override
    protected void doExecute() {
        constraint.destroy();
    }
}
