package common;

import org.eclipse.emf.common.command.Command;

/**
 * Runs commands inside a running command, not through the command stack: the running command's
 * undo undoes them too.
 */
public final class CommandRunner {

    private CommandRunner() {
    }

    /**
     * Executes the command if it can execute.
     */
    public static void run(Command command) {
        // A command that cannot execute is skipped without notice, so the caller cannot tell it
        // from one that ran.
        if (command.canExecute()) {
            command.execute();
        }
    }
}
