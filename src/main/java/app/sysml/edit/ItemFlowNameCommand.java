package app.sysml.edit;

import net.dalvavo.sysml15.sysml.portsandflows.ItemFlow;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.common.util.UML2Util;
import org.eclipse.uml2.uml.InformationFlow;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Command to synchronize the name of the InformationFlow of an ItemFlow with the name of its
 * item Property.
 */
public class ItemFlowNameCommand extends CompoundCommand {

  /** The editing domain. */
  protected EditingDomain editingDomain;

  /** The item flow to be synchronized. */
  protected ItemFlow itemFlow;

  /**
   * Constructor.
   *
   * @param domain editing domain
   * @param itemFlow item flow
   */
  public ItemFlowNameCommand(final EditingDomain domain, final ItemFlow itemFlow) {
    super();
    this.editingDomain = domain;
    this.itemFlow = itemFlow;
  }

  /* (non-Javadoc)
   * @see org.eclipse.emf.common.command.CompoundCommand#prepare()
   */
  @Override
  protected boolean prepare() {
    // Commands must be appended before super.prepare(). If nothing was appended, EMF's
    // CompoundCommand treats the empty compound as not executable.
    prepareCommand();
    return super.prepare();
  }

  /**
   * Prepare command.
   *
   */
  protected void prepareCommand() {
    // With no domain or no item flow nothing is appended, so the command cannot execute.
    if (editingDomain == null || itemFlow == null) {
      return;
    }

    syncNameFromProperty(itemFlow);
  }

  /**
   * Synchronize name from property to information flow.
   *
   * @param item ItemFlow that has Property for synchronization
   */
  protected void syncNameFromProperty(final ItemFlow item) {
    // if the property name is set, the information flow name should be updated to be the same.
    final Property property = item.getItemProperty();
    final InformationFlow infoFlow = item.getBase_InformationFlow();
    if (property == null || infoFlow == null) {
      return;
    }
    final String propertyName = property.getName();
    // An empty property name never clears the flow name. Equal names append nothing, so no no-op
    // edit reaches the command stack.
    if (!UML2Util.isEmpty(propertyName)
        && !UML2Util.safeEquals(infoFlow.getName(), propertyName)) {
      append(
          SetCommand.create(
              editingDomain,
              infoFlow,
              UMLPackage.Literals.NAMED_ELEMENT__NAME,
              propertyName
              )
          );
    }
  }

}
