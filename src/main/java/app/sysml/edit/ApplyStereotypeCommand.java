package app.sysml.edit;

import java.util.Collections;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Undoable command that applies a stereotype to an element. The changes are recorded, so undo and
 * redo restore the model as it was.
 */
public class ApplyStereotypeCommand extends AbstractCommand {

  /** The editing domain. */
  protected final EditingDomain domain;

  /** The element. */
  protected final Element element;

  /** The stereotype. */
  protected final Stereotype stereotype;

  /** The recorded changes, reversed by each undo and redo. */
  private ChangeDescription changes;

  /**
   * Constructor.
   *
   * @param domain the editing domain
   * @param element the element
   * @param stereotype the stereotype
   */
  public ApplyStereotypeCommand(final EditingDomain domain, final Element element, final Stereotype stereotype) {
    super("Apply Stereotype");
    this.domain = domain;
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
    return stereotype == null ? UnexecutableCommand.INSTANCE : new ApplyStereotypeCommand(domain, element, stereotype);
  }

  @Override
  protected boolean prepare() {
    return element.isStereotypeApplicable(stereotype) && !element.isStereotypeApplied(stereotype);
  }

  @Override
  public void execute() {
    final ChangeRecorder recorder = new ChangeRecorder(Collections.singleton(
        element.eResource() != null ? element.eResource() : element));
    doExecute();
    changes = recorder.endRecording();
  }

  /**
   * Changes the model.
   */
  protected void doExecute() {
    element.applyStereotype(stereotype);
  }

  @Override
  public void undo() {
    changes.applyAndReverse();
  }

  @Override
  public void redo() {
    changes.applyAndReverse();
  }
}
