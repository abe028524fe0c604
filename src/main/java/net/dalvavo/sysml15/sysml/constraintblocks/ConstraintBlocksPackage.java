/*
 * Declares the ConstraintBlocks package's name, namespace URI and shared instance, which is built
 * or taken from the registry on first use of the interface.
 */
package net.dalvavo.sysml15.sysml.constraintblocks;

import net.dalvavo.sysml15.sysml.constraintblocks.impl.ConstraintBlocksPackageImpl;

import org.eclipse.emf.ecore.EPackage;

/**
 * The static model of the SysML ConstraintBlocks profile.
 */
public interface ConstraintBlocksPackage extends EPackage {
    String eNAME = "ConstraintBlocks";

    String eNS_URI = "http://www.omg.org/spec/SysML/20161101/SysML/ConstraintBlocks";

    ConstraintBlocksPackage eINSTANCE = ConstraintBlocksPackageImpl.init();
}
