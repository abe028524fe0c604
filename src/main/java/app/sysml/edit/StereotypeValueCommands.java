package app.sysml.edit;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Commands that set values of an element's stereotype applications.
 */
public final class StereotypeValueCommands {

  private StereotypeValueCommands() {
  }

  /**
   * Creates an undoable set of an attribute of the element's stereotype application that has it.
   *
   * @param domain the editing domain
   * @param element the element
   * @param feature the attribute of the stereotype's class
   * @param value the value
   * @return the command, or an unexecutable one when no application has the attribute
   */
  public static Command createSetCommand(final EditingDomain domain, final NamedElement element,
      final EStructuralFeature feature, final Object value) {
    // The first application whose class has the feature, declared or inherited, receives the set.
    // Later applications are not looked at.
    for (final EObject application : element.getStereotypeApplications()) {
      if (application.eClass().getEAllStructuralFeatures().contains(feature)) {
        return new SetCommand(domain, application, feature, value);
      }
    }
    // Reached when the element has no applications, or when none of them defines the feature.
    return UnexecutableCommand.INSTANCE;
  }
}
