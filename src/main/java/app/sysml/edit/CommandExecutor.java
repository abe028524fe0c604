package app.sysml.edit;

import common.CommandRunner;

import org.eclipse.emf.common.command.Command;

/**
 * Executes commands inside a running command, not through the command stack.
 */
public final class CommandExecutor {

  private CommandExecutor() {
  }

  /**
   * Executes the command if it can execute; see {@link CommandRunner#run(Command)}.
   *
   * @param command the command
   */
  public static void execute(final Command command) {
    // The command is not pushed on the command stack; undoing it is left to the enclosing command.
    CommandRunner.run(command);
  }
}
