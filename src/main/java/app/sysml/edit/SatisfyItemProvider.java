package app.sysml.edit;

import net.dalvavo.sysml15.sysml.requirements.RequirementsPackage;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Item provider for the Satisfy stereotype application, a Trace between a requirement and the
 * element that satisfies it.
 */
public class SatisfyItemProvider extends TraceItemProvider {

  /**
   * Constructor.
   *
   * @param adapterFactory the adapter factory
   */
  public SatisfyItemProvider(final AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  @Override
  protected String getStereotypeName() {
    return "Satisfy";
  }

  @Override
  protected EStructuralFeature getBaseAbstractionFeature() {
    return RequirementsPackage.Literals.SATISFY__BASE_ABSTRACTION;
  }

  @Override
  protected String getRefinesLabel() {
    return "Satisfies";
  }

  @Override
  protected String getRefinedByLabel() {
    return "SatisfiedBy";
  }
}
