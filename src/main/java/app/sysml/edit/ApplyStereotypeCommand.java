package app.sysml.edit;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Undoable command that applies a stereotype to an element. The changes are recorded, so undo and
 * redo restore the model as it was.
 */
public class ApplyStereotypeCommand extends RecordingCommand {

  /** The element. */
  protected final Element element;

  /** The stereotype. */
  protected final Stereotype stereotype;

  /**
   * Constructor.
   *
   * @param domain the editing domain
   * @param element the element
   * @param stereotype the stereotype
   */
  public ApplyStereotypeCommand(final EditingDomain domain, final Element element, final Stereotype stereotype) {
    // Recording needs a transactional domain; any other EditingDomain fails this cast with a
    // ClassCastException.
    super((TransactionalEditingDomain) domain);
    setLabel("Apply Stereotype");
    this.element = element;
    this.stereotype = stereotype;
  }

  /**
   * Creates the command.
   *
   * @param domain the editing domain
   * @param element the element
   * @param stereotype the stereotype
   * @return the command, or an unexecutable one for a null stereotype
   */
  public static Command create(final EditingDomain domain, final Element element, final Stereotype stereotype) {
    // A null stereotype gets the shared unexecutable command, so callers need not check for null
    // themselves.
    return stereotype == null ? UnexecutableCommand.INSTANCE : new ApplyStereotypeCommand(domain, element, stereotype);
  }

  @Override
  protected boolean prepare() {
    // The command can execute only if the stereotype is applicable and not yet applied, so
    // applying it twice is refused. AbstractCommand caches this answer after the first canExecute.
    return element.isStereotypeApplicable(stereotype) && !element.isStereotypeApplied(stereotype);
  }

  @Override
  protected void doExecute() {
    // This runs inside the recording transaction, so the application and everything it creates are
    // undone together.
    element.applyStereotype(stereotype);
  }
}
