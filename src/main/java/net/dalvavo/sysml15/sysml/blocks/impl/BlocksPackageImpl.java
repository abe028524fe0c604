/*
 * Builds the Blocks package as a sub-package of the SysML definition. It has three stereotype
 * classes, each with a single-valued base reference to the UML metaclass it extends, and each
 * class is bound to an implementation that the package's factory instantiates.
 */
package net.dalvavo.sysml15.sysml.blocks.impl;

import net.dalvavo.sysml15.sysml.blocks.Block;
import net.dalvavo.sysml15.sysml.blocks.BlocksPackage;
import net.dalvavo.sysml15.sysml.blocks.PropertySpecificType;
import net.dalvavo.sysml15.sysml.blocks.ValueType;
import net.dalvavo.sysml15.sysml.impl.StereotypeApplicationImpl;
import net.dalvavo.sysml15.sysml.impl.SysMLPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.uml2.uml.UMLPackage;

public class BlocksPackageImpl extends SysMLPackageImpl implements BlocksPackage {

    private BlocksPackageImpl() {
        // Passing SYSML makes this a sub-package of the SysML definition rather than giving it a
        // resource of its own.
        super(eNAME, eNS_URI, SYSML);
        EClass block = createClass("Block", Block.class, BlockImpl::new);
        createReference(block, "base_Class", UMLPackage.Literals.CLASS, 1);
        EClass valueType = createClass("ValueType", ValueType.class, ValueTypeImpl::new);
        createReference(valueType, "base_DataType", UMLPackage.Literals.DATA_TYPE, 1);
        EClass propertySpecificType = createClass("PropertySpecificType", PropertySpecificType.class, PropertySpecificTypeImpl::new);
        createReference(propertySpecificType, "base_Classifier", UMLPackage.Literals.CLASSIFIER, 1);
    }

    /**
     * Returns the package registered under the namespace URI when there is one, so repeated calls
     * share one instance; otherwise it builds a new package.
     */
    public static BlocksPackage init() {
        EPackage registered = EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
        return registered instanceof BlocksPackage ? (BlocksPackage) registered : new BlocksPackageImpl();
    }

    /**
     * The implementations only tie an interface to the dynamic storage of the base class.
     */
    static class BlockImpl extends StereotypeApplicationImpl implements Block {
        BlockImpl(EClass eClass) {
            super(eClass);
        }
    }

    static class ValueTypeImpl extends StereotypeApplicationImpl implements ValueType {
        ValueTypeImpl(EClass eClass) {
            super(eClass);
        }
    }

    static class PropertySpecificTypeImpl extends StereotypeApplicationImpl implements PropertySpecificType {
        PropertySpecificTypeImpl(EClass eClass) {
            super(eClass);
        }
    }
}
