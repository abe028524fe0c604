package net.dalvavo.sysml15.sysml.notation;

/**
 * A SysML use case diagram.
 */
public interface SysMLUseCaseDiagram extends SysMLDiagram {
}
