package app.sysml.edit;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.uml.Abstraction;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Command that relates a requirement and the element that satisfies it by an abstraction with the
 * given stereotype, such as Satisfy. Subclasses append their own changes in {@link #execute()};
 * one undo reverts them all.
 */
public class RequirementElementCommand extends CompoundCommand {

  /** The editing domain. */
  protected EditingDomain editingDomain;

  /** The requirement. */
  protected NamedElement requirement;

  /** The element that satisfies the requirement, or null. */
  protected NamedElement satisfiedElement;

  /** The stereotype of the relation, or null. */
  protected Stereotype stereotype;

  /**
   * Constructor.
   *
   * @param domain the editing domain
   * @param requirement the requirement
   * @param satisfiedElement the element that satisfies it, or null for no relation
   * @param stereotype the stereotype of the relation, or null for no relation
   */
  public RequirementElementCommand(final EditingDomain domain, final NamedElement requirement,
      final NamedElement satisfiedElement, final Stereotype stereotype) {
    this.editingDomain = domain;
    this.requirement = requirement;
    this.satisfiedElement = satisfiedElement;
    this.stereotype = stereotype;
  }

  /**
   * Executable with a domain and a requirement; the changes are appended when it executes.
   */
  @Override
  protected boolean prepare() {
    // The list is still empty at this point. The plain CompoundCommand check would then report it
    // unexecutable, so only the domain and the requirement are required.
    return editingDomain != null && requirement != null;
  }

  /**
   * Adds the abstraction from the satisfied element to the requirement to the requirement's
   * package, and applies the stereotype to it.
   */
  @Override
  public void execute() {
    // Commands already in the list run first; the abstraction is appended after them.
    super.execute();
    // Without an element, a stereotype or a package for the requirement, nothing more is appended.
    if (satisfiedElement != null && stereotype != null && requirement.getNearestPackage() != null) {
      final Abstraction abstraction = UMLFactory.eINSTANCE.createAbstraction();
      // The satisfying element is the client and the requirement is the supplier.
      abstraction.getClients().add(satisfiedElement);
      abstraction.getSuppliers().add(requirement);
      // The abstraction is created outside the domain and added by command, so one undo removes it
      // from the package.
      appendAndExecute(AddCommand.create(editingDomain, requirement.getNearestPackage(),
          UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT, abstraction));
      // The stereotype is applied after the abstraction is in the package, so that the package's
      // profile applications are reachable from it.
      appendAndExecute(ApplyStereotypeCommand.create(editingDomain, abstraction, stereotype));
    }
  }
}
