/*
 * Maps each notifier to an item provider by testing its runtime type, SysML stereotype
 * applications first and UML metaclasses after, with a reflective provider as the last resort.
 * Providers for six stereotype kinds and the reflective fallback are built on first request and
 * then shared by every target of their kind. The other kinds get null here and receive providers
 * only from a subclass that overrides their create methods. isFactoryForType claims the seven
 * listed packages, so a composed factory can route their objects here, and dispose releases only
 * the providers this class built itself.
 */
package app.sysml.edit;

import java.util.Arrays;
import java.util.List;

import net.dalvavo.sysml15.sysml.blocks.BlocksPackage;
import net.dalvavo.sysml15.sysml.blocks.PropertySpecificType;
import net.dalvavo.sysml15.sysml.constraintblocks.ConstraintBlocksPackage;
import net.dalvavo.sysml15.sysml.modelelements.Conform;
import net.dalvavo.sysml15.sysml.modelelements.ElementGroup;
import net.dalvavo.sysml15.sysml.modelelements.Expose;
import net.dalvavo.sysml15.sysml.modelelements.ModelElementsPackage;
import net.dalvavo.sysml15.sysml.portsandflows.AcceptChangeStructuralFeatureEventAction;
import net.dalvavo.sysml15.sysml.portsandflows.ChangeStructuralFeatureEvent;
import net.dalvavo.sysml15.sysml.portsandflows.PortsAndFlowsPackage;
import net.dalvavo.sysml15.sysml.requirements.Requirement;
import net.dalvavo.sysml15.sysml.requirements.RequirementsPackage;
import net.dalvavo.sysml15.sysml.requirements.Satisfy;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.ReflectiveItemProvider;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.profile.standard.Refine;
import org.eclipse.uml2.uml.profile.standard.StandardPackage;
import org.eclipse.uml2.uml.profile.standard.Trace;

/**
 * Adapter factory that gives each SysML stereotype application, and each UML element of a SysML
 * model, the provider of what it is. A subclass creates the providers of the create methods that
 * return null here.
 */
public class StereotypeAdapterFactory extends AdapterFactoryImpl {

  /** The packages whose objects this factory adapts. */
  private final List<EPackage> packages = Arrays.asList(UMLPackage.eINSTANCE, StandardPackage.eINSTANCE,
      BlocksPackage.eINSTANCE, ConstraintBlocksPackage.eINSTANCE, PortsAndFlowsPackage.eINSTANCE,
      RequirementsPackage.eINSTANCE, ModelElementsPackage.eINSTANCE);

  /**
   * Each field holds one provider, null until its create method first runs, which then serves
   * every target of its kind; dispose uses the null to tell which ones were never built.
   */
  protected ExposeItemProvider exposeProvider;
  protected ConformItemProvider conformProvider;
  protected ElementGroupItemProvider elementGroupProvider;
  protected PropertySpecificTypeItemProvider propertySpecificTypeProvider;
  protected ChangeStructuralFeatureEventItemProvider changeStructuralFeatureEventProvider;
  protected AcceptChangeStructuralFeatureEventItemProvider acceptChangeStructuralFeatureEventProvider;
  protected ReflectiveItemProvider reflectiveProvider;

  @Override
  public boolean isFactoryForType(final Object type) {
    // A composed factory asks with an object's EPackage, so this list lets it route every object
    // of the seven packages here; any other type key still gets super's answer.
    return packages.contains(type) || super.isFactoryForType(type);
  }

  /**
   * Stereotype applications first, then UML classes, operations, other features and other
   * elements; any other object of the packages this factory claims gets the reflective provider
   * that a composed factory would otherwise have asked the next factory for.
   */
  @Override
  protected Adapter createAdapter(final Notifier target) {
    // A subtype must be tested before its supertype, as Operation before Feature and Class before
    // Element; Element comes last among the UML tests because it would catch every branch placed
    // after it.
    if (target instanceof Requirement) {
      return createRequirementAdapter();
    } else if (target instanceof Refine) {
      return createRefineAdapter();
    } else if (target instanceof Trace) {
      return createTraceAdapter();
    } else if (target instanceof Satisfy) {
      return createSatisfyAdapter();
    } else if (target instanceof Expose) {
      return createExposeAdapter();
    } else if (target instanceof Conform) {
      return createConformAdapter();
    } else if (target instanceof ElementGroup) {
      return createElementGroupAdapter();
    } else if (target instanceof PropertySpecificType) {
      return createPropertySpecificTypeAdapter();
    } else if (target instanceof ChangeStructuralFeatureEvent) {
      return createChangeStructuralFeatureEventAdapter();
    } else if (target instanceof AcceptChangeStructuralFeatureEventAction) {
      return createAcceptChangeStructuralFeatureEventAdapter();
    } else if (target instanceof org.eclipse.uml2.uml.Class) {
      return createClassAdapter();
    } else if (target instanceof Operation) {
      return createOperationAdapter();
    } else if (target instanceof Feature) {
      return createFeatureAdapter();
    } else if (target instanceof Element) {
      return createElementAdapter();
    }
    // Reached only by notifiers that are not UML Elements, because the Element test above catches
    // every Element.
    return createReflectiveAdapter();
  }

  /**
   * A null result leaves the target with no adapter from this factory; this method and the seven
   * others that return null are the points a subclass overrides to supply real providers.
   */
  public Adapter createElementAdapter() {
    return null;
  }

  public Adapter createClassAdapter() {
    return null;
  }

  public Adapter createFeatureAdapter() {
    return null;
  }

  public Adapter createOperationAdapter() {
    return null;
  }

  public Adapter createRefineAdapter() {
    return null;
  }

  public Adapter createTraceAdapter() {
    return null;
  }

  public Adapter createSatisfyAdapter() {
    return null;
  }

  public Adapter createRequirementAdapter() {
    return null;
  }

  /**
   * Each create method below builds its provider lazily and returns the same instance afterwards.
   */
  public Adapter createExposeAdapter() {
    if (exposeProvider == null) {
      exposeProvider = new ExposeItemProvider(this);
    }
    return exposeProvider;
  }

  public Adapter createConformAdapter() {
    if (conformProvider == null) {
      conformProvider = new ConformItemProvider(this);
    }
    return conformProvider;
  }

  public Adapter createElementGroupAdapter() {
    if (elementGroupProvider == null) {
      elementGroupProvider = new ElementGroupItemProvider(this);
    }
    return elementGroupProvider;
  }

  public Adapter createPropertySpecificTypeAdapter() {
    if (propertySpecificTypeProvider == null) {
      propertySpecificTypeProvider = new PropertySpecificTypeItemProvider(this);
    }
    return propertySpecificTypeProvider;
  }

  public Adapter createChangeStructuralFeatureEventAdapter() {
    if (changeStructuralFeatureEventProvider == null) {
      changeStructuralFeatureEventProvider = new ChangeStructuralFeatureEventItemProvider(this);
    }
    return changeStructuralFeatureEventProvider;
  }

  public Adapter createAcceptChangeStructuralFeatureEventAdapter() {
    if (acceptChangeStructuralFeatureEventProvider == null) {
      acceptChangeStructuralFeatureEventProvider = new AcceptChangeStructuralFeatureEventItemProvider(this);
    }
    return acceptChangeStructuralFeatureEventProvider;
  }

  public Adapter createReflectiveAdapter() {
    if (reflectiveProvider == null) {
      // One reflective provider serves every fallback object, reading their features through EMF
      // reflection, so no generated provider class is needed for them.
      reflectiveProvider = new ReflectiveItemProvider(this);
    }
    return reflectiveProvider;
  }

  /**
   * Disposes the providers of this class that were created.
   */
  public void dispose() {
    // The array is built from the fields at each call, so it reflects whichever providers exist at
    // that moment; providers that a subclass creates in its own overrides are not in it.
    for (final IDisposable provider : new IDisposable[] {exposeProvider, conformProvider, elementGroupProvider,
        propertySpecificTypeProvider, changeStructuralFeatureEventProvider, acceptChangeStructuralFeatureEventProvider,
        reflectiveProvider}) {
      // A null entry is a provider that was never requested, and calling dispose on it would
      // throw.
      if (provider != null) {
        provider.dispose();
      }
    }
  }
}
