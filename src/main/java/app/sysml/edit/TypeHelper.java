package app.sysml.edit;

import org.eclipse.uml2.uml.Behavior;

/**
 * Which classes SysML models edit as classes.
 */
public final class TypeHelper {

  private TypeHelper() {
  }

  /**
   * Checks if the class is edited as a class: behaviors (activities, interactions, state machines)
   * are not.
   *
   * @param cls the class
   * @return true if it is supported
   */
  public static boolean isSupported(final org.eclipse.uml2.uml.Class cls) {
    // In UML a Behavior is a Class, so without this test activities and state machines would pass
    // as classes.
    return !(cls instanceof Behavior);
  }
}
