package net.dalvavo.sysml15.sysml.notation;

import net.dalvavo.jmodel.UMLStructureDiagram;

/**
 * A SysML block definition diagram.
 */
public interface SysMLBlockDefinitionDiagram extends SysMLDiagram, UMLStructureDiagram {
}
