// Replacement for EMF Transaction's RecordingCommand (see TransactionalEditingDomain): the changes
// that doExecute makes in the domain's resource set are recorded with EMF's ChangeRecorder, and
// undo and redo apply them in reverse.
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;

public abstract class RecordingCommand extends AbstractCommand {
    private final TransactionalEditingDomain domain;
    private ChangeDescription change;

    public RecordingCommand(TransactionalEditingDomain domain) {
        this.domain = domain;
    }

    protected abstract void doExecute();

    @Override
    protected boolean prepare() {
        return true;
    }

    @Override
    public void execute() {
        // Records the resource set; no transaction is started or checked here.
        ChangeRecorder recorder = new ChangeRecorder(domain.getResourceSet());
        try {
            doExecute();
        } finally {
            change = recorder.endRecording();
        }
    }

    @Override
    public void undo() {
        change.applyAndReverse();
    }

    @Override
    public void redo() {
        change.applyAndReverse();
    }
}
