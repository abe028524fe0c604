package net.dalvavo.sysml15.sysml.notation;

import net.dalvavo.jmodel.UMLSequenceDiagram;

/**
 * A SysML sequence diagram.
 */
public interface SysMLSequenceDiagram extends SysMLDiagram, UMLSequenceDiagram {
}
