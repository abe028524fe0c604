package app.sysml.edit;

import com.google.common.base.Strings;

import net.dalvavo.sysml15.sysml.requirements.RequirementsPackage;

import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Command for setting properties of Requirement and satisfied SysML element.
 */
public class RequirementPropertiesCommand extends RequirementElementCommand {

  /** The ID to set on the requirement. */
  private final String idValue;

  /** The text to set on the requirement. */
  private final String textValue;

  /** The name to set on the requirement. */
  private final String nameValue;

  /**
   * Creates a new command without a name value.
   *
   * @param domain the editing domain
   * @param requirement the requirement element
   * @param satisfiedElement the satisfied element
   * @param stereotype the stereotype
   * @param id the ID
   * @param text the text
   */
  public RequirementPropertiesCommand(final EditingDomain domain, final NamedElement requirement,
      final NamedElement satisfiedElement, final Stereotype stereotype, final String id,
      final String text) {
    // Passes a null name, so execute() leaves the requirement's name as it is.
    this(domain, requirement, satisfiedElement, stereotype, id, text, null);
  }

  /**
   * Creates a new command.
   *
   * @param domain editing domain to be used by the command
   * @param requirement the requirement
   * @param satisfiedElement the satisfied UML element
   * @param satisfyStereotype the stereotype
   * @param id the ID
   * @param text the text
   * @param originalName name to set on the requirement, or null
   */
  public RequirementPropertiesCommand(final EditingDomain domain, final NamedElement requirement,
      final NamedElement satisfiedElement, final Stereotype satisfyStereotype, final String id,
      final String text, final String originalName) {
    super(domain, requirement, satisfiedElement, satisfyStereotype);
    this.idValue = id;
    this.textValue = text;
    this.nameValue = originalName;
  }

  /**
   * Executes the base command, then sets each value that is not empty.
   */
  @Override
  public void execute() {
    // The base command runs first; each value below is then set by its own command, appended and
    // run after it.
    super.execute();

    // Null and empty are treated alike, so an empty ID leaves the stored ID in place rather than
    // clearing it.
    if (!Strings.isNullOrEmpty(idValue)) {
      appendAndExecute(StereotypeValueCommands.createSetCommand(editingDomain, requirement,
          RequirementsPackage.Literals.REQUIREMENT__ID, idValue));
    }
    if (!Strings.isNullOrEmpty(textValue)) {
      appendAndExecute(StereotypeValueCommands.createSetCommand(editingDomain, requirement,
          RequirementsPackage.Literals.REQUIREMENT__TEXT, textValue));
    }
    // The name goes straight onto the UML NamedElement, not through the stereotype value commands.
    if (!Strings.isNullOrEmpty(nameValue)) {
      appendAndExecute(SetCommand.create(editingDomain, requirement,
          UMLPackage.Literals.NAMED_ELEMENT__NAME, nameValue));
    }
  }

}
