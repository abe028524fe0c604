package net.dalvavo.sysml15.sysml.notation;

import net.dalvavo.jmodel.UMLStructureDiagram;

/**
 * A SysML requirement diagram.
 */
public interface SysMLRequirementDiagram extends SysMLDiagram, UMLStructureDiagram {
}
