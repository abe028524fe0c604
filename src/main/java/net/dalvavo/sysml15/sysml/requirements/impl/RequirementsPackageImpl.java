/*
 * Builds the Requirements profile as an Ecore package: Requirement extends a UML Class and adds id
 * and text strings, and Satisfy extends a UML Abstraction. init reuses a package already
 * registered under the namespace URI, and the nested classes read their features by the same names
 * the constructor gives them.
 */
package net.dalvavo.sysml15.sysml.requirements.impl;

import net.dalvavo.sysml15.sysml.impl.StereotypeApplicationImpl;
import net.dalvavo.sysml15.sysml.impl.SysMLPackageImpl;
import net.dalvavo.sysml15.sysml.requirements.Requirement;
import net.dalvavo.sysml15.sysml.requirements.RequirementsPackage;
import net.dalvavo.sysml15.sysml.requirements.Satisfy;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.uml2.uml.UMLPackage;

public class RequirementsPackageImpl extends SysMLPackageImpl implements RequirementsPackage {

    private RequirementsPackageImpl() {
        super(eNAME, eNS_URI, SYSML);
        EClass requirement = createClass("Requirement", Requirement.class, RequirementImpl::new);
        createReference(requirement, "base_Class", UMLPackage.Literals.CLASS, 1);
        // id and text are plain Ecore strings and no default is set here, so an unset id reads as
        // null, as the requirement test shows after undo.
        createAttribute(requirement, "id", EcorePackage.Literals.ESTRING, 1);
        createAttribute(requirement, "text", EcorePackage.Literals.ESTRING, 1);
        createReference(createClass("Satisfy", Satisfy.class, SatisfyImpl::new), "base_Abstraction", UMLPackage.Literals.ABSTRACTION, 1);
    }

    public static RequirementsPackage init() {
        EPackage registered = EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
        return registered instanceof RequirementsPackage ? (RequirementsPackage) registered : new RequirementsPackageImpl();
    }

    static class RequirementImpl extends StereotypeApplicationImpl implements Requirement {
        RequirementImpl(EClass eClass) {
            super(eClass);
        }

        @Override
        public String getId() {
            // Reads the id attribute by the name registered in the constructor.
            return get("id");
        }
    }

    static class SatisfyImpl extends StereotypeApplicationImpl implements Satisfy {
        SatisfyImpl(EClass eClass) {
            super(eClass);
        }
    }
}
