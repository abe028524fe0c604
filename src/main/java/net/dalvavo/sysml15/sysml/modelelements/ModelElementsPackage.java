/*
 * Declares the ModelElements package's name, namespace URI and shared instance, and literals that
 * find its classes and features by name on that instance.
 */
package net.dalvavo.sysml15.sysml.modelelements;

import net.dalvavo.sysml15.sysml.modelelements.impl.ModelElementsPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The static model of the SysML ModelElements profile.
 */
public interface ModelElementsPackage extends EPackage {
    String eNAME = "ModelElements";

    String eNS_URI = "http://www.omg.org/spec/SysML/20161101/SysML/ModelElements";

    ModelElementsPackage eINSTANCE = ModelElementsPackageImpl.init();

    /**
     * Each literal is read once, when Literals is first used, after the package instance has been
     * built with all its classes.
     */
    interface Literals {
        EClass ELEMENT_GROUP = (EClass) eINSTANCE.getEClassifier("ElementGroup");

        EStructuralFeature ELEMENT_GROUP__BASE_COMMENT = ELEMENT_GROUP.getEStructuralFeature("base_Comment");

        EStructuralFeature ELEMENT_GROUP__CRITERION = ELEMENT_GROUP.getEStructuralFeature("criterion");

        /**
         * member and orderedMemeber are many-valued references to UML elements; criterion and name
         * are strings, and size is an integer.
         */
        EStructuralFeature ELEMENT_GROUP__MEMBER = ELEMENT_GROUP.getEStructuralFeature("member");

        EStructuralFeature ELEMENT_GROUP__NAME = ELEMENT_GROUP.getEStructuralFeature("name");

        EStructuralFeature ELEMENT_GROUP__ORDERED_MEMEBER = ELEMENT_GROUP.getEStructuralFeature("orderedMemeber");

        EStructuralFeature ELEMENT_GROUP__SIZE = ELEMENT_GROUP.getEStructuralFeature("size");

        EStructuralFeature EXPOSE__BASE_DEPENDENCY = ((EClass) eINSTANCE.getEClassifier("Expose")).getEStructuralFeature("base_Dependency");

        EStructuralFeature CONFORM__BASE_GENERALIZATION = ((EClass) eINSTANCE.getEClassifier("Conform")).getEStructuralFeature("base_Generalization");
    }
}
