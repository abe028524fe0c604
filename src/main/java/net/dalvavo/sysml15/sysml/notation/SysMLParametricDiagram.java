package net.dalvavo.sysml15.sysml.notation;

import net.dalvavo.jmodel.UMLStructureDiagram;

/**
 * A SysML parametric diagram.
 */
public interface SysMLParametricDiagram extends SysMLDiagram, UMLStructureDiagram {
}
