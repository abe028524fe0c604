/*
 * Declares how to label a relationship from a source object to a target object.
 */
package net.dalvavo.sysml15.sysml.provider;

public interface IItemRelationshipLabelProvider {

    String getRelationshipText(Object source, Object target);
}
