package app.sysml.edit;

import java.util.Collections;
import java.util.Comparator;
import java.util.stream.Stream;

import net.dalvavo.sysml15.sysml.SysMLModels;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * Contributor for root UML package.
 *
 *
 */
public class RootPackageListContributor extends ContainmentListContributor {

  /** The package comparator (returns the root package first, then other packages). */
  protected static final Comparator<org.eclipse.uml2.uml.Package> packageOrder =
      Comparator.comparingInt(p -> isRootPackage(p) ? 0 : 1);

  @Override
  protected void registerLists(final ContainmentLists.Registry lists) {
    super.registerLists(lists);
    // Registered one step above the BASE order. packageOrder gives the root package key 0 and
    // every other package 1, so the root sorts ahead of the rest.
    lists.addList(
        ContainmentList.of(
            UMLPackage.Literals.NAMESPACE,
            Collections.singleton(UMLPackage.Literals.PACKAGE),
            Comparators.builder()
                .whenInstanceOf(org.eclipse.uml2.uml.Package.class, packageOrder)
                .buildSorter()
            ),
        ContainmentListContributor.Order.BASE.getValue() + 1
        );
  }

  /**
   * Checks if is the package use as the root package.
   *
   * @param pkg package to look for
   * @return true, if is package set as the root package
   */
  protected static boolean isRootPackage(final org.eclipse.uml2.uml.Package pkg) {
    final ResourceSet resourceSet = UMLUtil.getResourceSet(pkg);
    // Compared by identity; a package outside any resource set is never the root.
    return resourceSet != null ? ModelResources.getRootPackage(resourceSet) == pkg : false;
  }

  @Override
  protected void registerAdapters(final ContainmentLists.Registry adapters) {
    super.registerAdapters(adapters);
    adapters.addAdapter(RootPackageAdapter::new);
  }

  /**
   * Adapter for completing the root containment relationship for root UML packages.
   *
   */
  protected static class RootPackageAdapter extends ContainmentRootAdapter {

    @Override
    protected boolean supportsPackageType(final EClass eClass) {
      // Subtypes of Package, such as Model and Profile, are supported too.
      return UMLPackage.Literals.PACKAGE.isSuperTypeOf(eClass);
    }

    @Override
    public Stream<?> extendChildren(final Object object, final Stream<?> stream) {
      // appends the root package of the resource set to the children of the root Model.
      final EditingDomain editingDomain =
          AdapterFactoryEditingDomain.getEditingDomainFor(object);
      // Only the root Model of this editing domain gets the extra child.
      if (object instanceof Model
          && editingDomain != null
          && object == SysMLModels.getRootModel(editingDomain)) {
        final org.eclipse.uml2.uml.Package
            rootPackage = ModelResources.getRootPackage(editingDomain.getResourceSet());
        if (rootPackage != null) {
          // A null stream is allowed; the root package is then the only child, otherwise it is
          // appended last.
          return stream != null
              ? Stream.concat(stream, Stream.of(rootPackage))
                  : Stream.of(rootPackage);
        }
      }
      return stream;
    }

    @Override
    public Object getRootFor(final Object object, final Object defaultRoot) {
      final EditingDomain editingDomain =
          AdapterFactoryEditingDomain.getEditingDomainFor(object);
      // Mirrors extendChildren: the root package reports the root Model as its root, so it appears
      // under that Model.
      if (object instanceof org.eclipse.uml2.uml.Package && editingDomain != null
          && object == ModelResources.getRootPackage(editingDomain.getResourceSet())) {
        return SysMLModels.getRootModel(editingDomain);
      } else {
        return defaultRoot;
      }
    }
  }
}
