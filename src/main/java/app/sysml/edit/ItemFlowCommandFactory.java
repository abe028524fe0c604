/*
 * Produces an ItemFlowNameCommand for an ItemFlow stereotype application, so the flow's name can
 * be kept in step with its item property.
 */
package app.sysml.edit;

import net.dalvavo.sysml15.sysml.portsandflows.ItemFlow;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Command factory creating an ItemFlowNameCommand.
 *
 *
 */
public class ItemFlowCommandFactory implements ElementCommandFactory<ItemFlow> {

  @Override
  public Command createCommand(final EditingDomain domain, final ItemFlow itemFlow) {
    return new ItemFlowNameCommand(domain, itemFlow);
  }

  @Override
  public Command createCommandFor(final EditingDomain domain, final Object object) {
    // The cast is unchecked, so callers must pass an ItemFlow or a ClassCastException is thrown.
    return createCommand(domain, (ItemFlow) object);
  }
}
