package net.dalvavo.sysml15.sysml.notation;

import net.dalvavo.jmodel.JomtPresentation;

/**
 * A presentation of a block, which may show the block's stereotype.
 */
public interface BlockPresentation extends JomtPresentation {
}
