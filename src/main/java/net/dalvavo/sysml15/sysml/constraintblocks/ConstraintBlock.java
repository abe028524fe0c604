package net.dalvavo.sysml15.sysml.constraintblocks;

import net.dalvavo.sysml15.sysml.blocks.Block;

/**
 * An application of the SysML ConstraintBlock stereotype.
 */
public interface ConstraintBlock extends Block {
}
