package app.sysml.edit;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Creates a command for an element of a type.
 *
 * @param <T> the type of the elements
 */
public interface ElementCommandFactory<T> {

  /**
   * Creates the command for the element.
   *
   * @param domain the editing domain
   * @param element the element
   * @return the command
   */
  Command createCommand(EditingDomain domain, T element);

  /**
   * Creates the command for an object, which must be of the factory's type.
   *
   * @param domain the editing domain
   * @param object the object
   * @return the command
   */
  Command createCommandFor(EditingDomain domain, Object object);
}
