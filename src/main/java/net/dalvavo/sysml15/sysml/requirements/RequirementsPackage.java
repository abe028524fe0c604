/*
 * Exposes the Requirements profile package with its name, namespace URI, shared instance, and
 * Literals for the Requirement features and the Satisfy base reference.
 */
package net.dalvavo.sysml15.sysml.requirements;

import net.dalvavo.sysml15.sysml.requirements.impl.RequirementsPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The static model of the SysML Requirements profile.
 */
public interface RequirementsPackage extends EPackage {
    String eNAME = "Requirements";

    String eNS_URI = "http://www.omg.org/spec/SysML/20161101/SysML/Requirements";

    RequirementsPackage eINSTANCE = RequirementsPackageImpl.init();

    interface Literals {
        EClass REQUIREMENT = (EClass) eINSTANCE.getEClassifier("Requirement");

        EStructuralFeature REQUIREMENT__BASE_CLASS = REQUIREMENT.getEStructuralFeature("base_Class");

        EStructuralFeature REQUIREMENT__ID = REQUIREMENT.getEStructuralFeature("id");

        EStructuralFeature REQUIREMENT__TEXT = REQUIREMENT.getEStructuralFeature("text");

        /**
         * Satisfy has no class constant here; its EClass is looked up inline only to reach
         * base_Abstraction.
         */
        EStructuralFeature SATISFY__BASE_ABSTRACTION = ((EClass) eINSTANCE.getEClassifier("Satisfy")).getEStructuralFeature("base_Abstraction");
    }
}
