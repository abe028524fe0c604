// Host stand-in: the EMF package of the host's projects, with its facets.
package net.dalvavo.project;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.common.util.EList;

public final class ProjectPackage extends EPackageImpl {
    public static final ProjectPackage INSTANCE = new ProjectPackage();

    public final EClass facet = EcoreFactory.eINSTANCE.createEClass();
    public final EReference facetContents = EcoreFactory.eINSTANCE.createEReference();
    public final EAttribute facetVersion = EcoreFactory.eINSTANCE.createEAttribute();

    private ProjectPackage() {
        super("http://www.dalvavo.net/project", new EFactoryImpl() {
            @Override
            public EObject create(EClass eClass) {
                return new FacetImpl(eClass);
            }
        });
        setName("project");
        setNsURI("http://www.dalvavo.net/project");
        setNsPrefix("project");
        createResource(getNsURI());
        facet.setName("Facet");
        facet.setInstanceClass(Facet.class);
        facetContents.setName("contents");
        facetContents.setEType(EcorePackage.Literals.EOBJECT);
        facetContents.setUpperBound(-1);
        facetVersion.setName("version");
        facetVersion.setEType(EcorePackage.Literals.EINT);
        facet.getEStructuralFeatures().add(facetContents);
        facet.getEStructuralFeatures().add(facetVersion);
        getEClassifiers().add(facet);
    }

    public Facet createFacet() {
        return (Facet) getEFactoryInstance().create(facet);
    }

    static class FacetImpl extends MinimalEObjectImpl.Container.Dynamic implements Facet {
        FacetImpl(EClass eClass) {
            super(eClass);
        }

        @SuppressWarnings("unchecked")
        @Override
        public EList<EObject> getContents() {
            return (EList<EObject>) eGet(INSTANCE.facetContents);
        }

        @Override
        public int getVersion() {
            return (Integer) eGet(INSTANCE.facetVersion);
        }
    }
}
