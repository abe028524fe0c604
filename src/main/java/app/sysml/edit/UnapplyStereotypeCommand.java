package app.sysml.edit;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Undoable command that removes a stereotype's application, with its values, from an element.
 */
public class UnapplyStereotypeCommand extends ApplyStereotypeCommand {

  /**
   * Constructor.
   *
   * @param domain the editing domain
   * @param element the element
   * @param stereotype the stereotype
   */
  public UnapplyStereotypeCommand(final EditingDomain domain, final Element element, final Stereotype stereotype) {
    super(domain, element, stereotype);
    // Overrides any label the superclass constructor set.
    setLabel("Unapply Stereotype");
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
    // Only a null stereotype is screened here. An element without the application is refused later
    // by prepare.
    return stereotype == null ? UnexecutableCommand.INSTANCE : new UnapplyStereotypeCommand(domain, element, stereotype);
  }

  @Override
  protected boolean prepare() {
    // The command can execute only while the stereotype is applied. Otherwise canExecute is false
    // and unapplyStereotype is never called.
    return element.isStereotypeApplied(stereotype);
  }

  @Override
  protected void doExecute() {
    element.unapplyStereotype(stereotype);
  }
}
