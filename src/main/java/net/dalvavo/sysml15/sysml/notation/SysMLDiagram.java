package net.dalvavo.sysml15.sysml.notation;

import net.dalvavo.jmodel.UMLDiagram;

/**
 * A SysML diagram.
 */
public interface SysMLDiagram extends UMLDiagram {
}
