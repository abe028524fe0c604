/*
 * Declares the Blocks package's name, namespace URI and shared instance, and literals that find
 * its classes and one feature by name on that instance.
 */
package net.dalvavo.sysml15.sysml.blocks;

import net.dalvavo.sysml15.sysml.blocks.impl.BlocksPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The static model of the SysML Blocks profile.
 */
public interface BlocksPackage extends EPackage {
    String eNAME = "Blocks";

    String eNS_URI = "http://www.omg.org/spec/SysML/20161101/SysML/Blocks";

    /**
     * Built, or taken from the registry, when the interface is first used; the Literals read from
     * it.
     */
    BlocksPackage eINSTANCE = BlocksPackageImpl.init();

    interface Literals {
        EClass BLOCK = (EClass) eINSTANCE.getEClassifier("Block");

        EClass PROPERTY_SPECIFIC_TYPE = (EClass) eINSTANCE.getEClassifier("PropertySpecificType");

        EStructuralFeature PROPERTY_SPECIFIC_TYPE__BASE_CLASSIFIER = PROPERTY_SPECIFIC_TYPE.getEStructuralFeature("base_Classifier");
    }
}
