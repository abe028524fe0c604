package net.dalvavo.sysml15.sysml.notation;

import net.dalvavo.jmodel.UMLStructureDiagram;

/**
 * A SysML internal block diagram.
 */
public interface SysMLInternalBlockDiagram extends SysMLDiagram, UMLStructureDiagram {
}
