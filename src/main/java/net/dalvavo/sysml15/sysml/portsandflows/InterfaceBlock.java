package net.dalvavo.sysml15.sysml.portsandflows;

import net.dalvavo.sysml15.sysml.blocks.Block;

/**
 * An application of the SysML InterfaceBlock stereotype.
 */
public interface InterfaceBlock extends Block {
}
