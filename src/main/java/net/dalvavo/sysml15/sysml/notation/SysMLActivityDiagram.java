package net.dalvavo.sysml15.sysml.notation;

import net.dalvavo.jmodel.UMLActivityDiagram;

/**
 * A SysML activity diagram.
 */
public interface SysMLActivityDiagram extends SysMLDiagram, UMLActivityDiagram {
}
