/*
 * Builds the ModelElements package as a sub-package of the SysML definition. ElementGroup has a
 * base reference to a UML comment plus criterion, member, name, orderedMemeber and size. Expose
 * and Conform each have only a base reference, to a dependency and to a generalization.
 */
package net.dalvavo.sysml15.sysml.modelelements.impl;

import net.dalvavo.sysml15.sysml.impl.StereotypeApplicationImpl;
import net.dalvavo.sysml15.sysml.impl.SysMLPackageImpl;
import net.dalvavo.sysml15.sysml.modelelements.Conform;
import net.dalvavo.sysml15.sysml.modelelements.ElementGroup;
import net.dalvavo.sysml15.sysml.modelelements.Expose;
import net.dalvavo.sysml15.sysml.modelelements.ModelElementsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.uml2.uml.UMLPackage;

public class ModelElementsPackageImpl extends SysMLPackageImpl implements ModelElementsPackage {

    private ModelElementsPackageImpl() {
        super(eNAME, eNS_URI, SYSML);
        // The feature order gives the feature IDs that ElementGroupItemProvider.notifyChanged reads.
        EClass elementGroup = createClass("ElementGroup", ElementGroup.class, ElementGroupImpl::new);
        // ElementGroup has no super types, so its feature IDs run from 0 for base_Comment to 5 for
        // size.
        createReference(elementGroup, "base_Comment", UMLPackage.Literals.COMMENT, 1);
        createAttribute(elementGroup, "criterion", EcorePackage.Literals.ESTRING, 1);
        createReference(elementGroup, "member", UMLPackage.Literals.ELEMENT, -1);
        createAttribute(elementGroup, "name", EcorePackage.Literals.ESTRING, 1);
        createReference(elementGroup, "orderedMemeber", UMLPackage.Literals.ELEMENT, -1);
        createAttribute(elementGroup, "size", EcorePackage.Literals.EINT, 1);
        // Each class is created and given its only feature in one statement, since nothing else
        // here refers to it.
        createReference(createClass("Expose", Expose.class, ExposeImpl::new), "base_Dependency", UMLPackage.Literals.DEPENDENCY, 1);
        createReference(createClass("Conform", Conform.class, ConformImpl::new), "base_Generalization", UMLPackage.Literals.GENERALIZATION, 1);
    }

    /**
     * Returns the registered package when one exists under the namespace URI; otherwise it builds
     * a new one.
     */
    public static ModelElementsPackage init() {
        EPackage registered = EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
        return registered instanceof ModelElementsPackage ? (ModelElementsPackage) registered : new ModelElementsPackageImpl();
    }

    static class ElementGroupImpl extends StereotypeApplicationImpl implements ElementGroup {
        ElementGroupImpl(EClass eClass) {
            super(eClass);
        }

        /**
         * Reads the name attribute through the class's feature of that name; the value is null
         * until one is set.
         */
        @Override
        public String getName() {
            return get("name");
        }
    }

    static class ExposeImpl extends StereotypeApplicationImpl implements Expose {
        ExposeImpl(EClass eClass) {
            super(eClass);
        }
    }

    static class ConformImpl extends StereotypeApplicationImpl implements Conform {
        ConformImpl(EClass eClass) {
            super(eClass);
        }
    }
}
