/*
 * Builds the ConstraintBlocks package, with one class, ConstraintBlock, as a sub-package of the
 * SysML definition; the class has no features of its own.
 */
package net.dalvavo.sysml15.sysml.constraintblocks.impl;

import net.dalvavo.sysml15.sysml.blocks.BlocksPackage;
import net.dalvavo.sysml15.sysml.constraintblocks.ConstraintBlock;
import net.dalvavo.sysml15.sysml.constraintblocks.ConstraintBlocksPackage;
import net.dalvavo.sysml15.sysml.impl.StereotypeApplicationImpl;
import net.dalvavo.sysml15.sysml.impl.SysMLPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public class ConstraintBlocksPackageImpl extends SysMLPackageImpl implements ConstraintBlocksPackage {

    private ConstraintBlocksPackageImpl() {
        super(eNAME, eNS_URI, SYSML);
        // Reading BlocksPackage.Literals.BLOCK builds the Blocks package first if needed. As a
        // subtype of Block, the class inherits Block's base_Class reference to a UML class.
        createClass("ConstraintBlock", ConstraintBlock.class, ConstraintBlockImpl::new, BlocksPackage.Literals.BLOCK);
    }

    public static ConstraintBlocksPackage init() {
        EPackage registered = EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
        return registered instanceof ConstraintBlocksPackage ? (ConstraintBlocksPackage) registered : new ConstraintBlocksPackageImpl();
    }

    static class ConstraintBlockImpl extends StereotypeApplicationImpl implements ConstraintBlock {
        ConstraintBlockImpl(EClass eClass) {
            super(eClass);
        }
    }
}
