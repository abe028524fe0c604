/*
 * Labels an operation as its element label followed by the names of its non-return parameters in
 * parentheses.
 */
package app.sysml.edit;

import java.util.stream.Collectors;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.ParameterDirectionKind;

/**
 * Provider of the labels of operations: "name(parameters)".
 */
public class SysMLOperationItemProvider extends SysMLElementItemProvider {

  /**
   * Constructor.
   *
   * @param adapterFactory the adapter factory
   */
  public SysMLOperationItemProvider(final AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  @Override
  public String getText(final Object object) {
    // The object must be an Operation. For "move" with parameters x, y and a return r the label is
    // "move(x, y)"; with no parameters the joining prefix and suffix still give "move()".
    return super.getText(object) + ((Operation) object).getOwnedParameters().stream()
        .filter(parameter -> parameter.getDirection() != ParameterDirectionKind.RETURN_LITERAL)
        .map(parameter -> parameter.getName())
        .collect(Collectors.joining(", ", "(", ")"));
  }
}
