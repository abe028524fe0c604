package app.sysml.edit;

import net.dalvavo.sysml15.sysml.blocks.Block;
import net.dalvavo.sysml15.sysml.constraintblocks.ConstraintBlock;
import net.dalvavo.sysml15.sysml.portsandflows.FlowProperty;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Signal;

/**
 * The SysML kinds of a block's properties that restrict their types.
 */
public enum PropertyKind {
  /** Part property: composite, typed by a Block (by no data type). */
  FIRST_KIND,
  /** Value property: not shared, typed by a data type (a ValueType included). */
  SECOND_KIND,
  /** Flow property: FlowProperty applied; typed by a data type, a Block or a Signal. */
  THIRD_KIND;

  /**
   * Checks if the object is a simple type: a data type (a ValueType included).
   *
   * @param type the candidate type
   * @return true if it is simple
   */
  public static boolean acceptsSimpleType(final EObject type) {
    return type instanceof DataType;
  }

  /**
   * Gets the kind of the property.
   *
   * @param property the property
   * @return the first kind that matches, or null
   */
  public static PropertyKind of(final Property property) {
    // Kinds are tried in declaration order. As matches is written they are disjoint, so at most
    // one applies.
    for (final PropertyKind kind : values()) {
      if (kind.matches(property)) {
        return kind;
      }
    }
    // Null is returned for ports, and for properties that fit no kind, such as shared non-flow
    // properties.
    return null;
  }

  /**
   * Checks if the property is of this kind. Ports are of no kind.
   *
   * @param property the property
   * @return true if it is
   */
  public boolean matches(final Property property) {
    // UML ports are properties, so they are excluded before any stereotype check.
    if (property instanceof Port) {
      return false;
    }
    final boolean flow = StereotypeHelper.hasStereotype(property, FlowProperty.class);
    switch (this) {
      case FIRST_KIND:
        // A composite property typed by a ConstraintBlock is not a part.
        return !flow && property.isComposite() && !(property.getType() instanceof DataType)
            && !StereotypeHelper.hasStereotype(property.getType(), ConstraintBlock.class);
      case SECOND_KIND:
        // Composite and non-aggregated properties both qualify; only shared aggregation is
        // excluded.
        return !flow && property.getAggregation() != AggregationKind.SHARED_LITERAL && property.getType() instanceof DataType;
      default:
        // FlowProperty alone decides here, whatever the type or aggregation.
        return flow;
    }
  }

  /**
   * Checks if a property of this kind can be typed by the object.
   *
   * @param type the candidate type
   * @return true if it can
   */
  public boolean acceptsType(final EObject type) {
    // A type with ConstraintBlock applied never counts as a block, even when Block is applied.
    final boolean block = StereotypeHelper.hasStereotype(type, Block.class)
        && !StereotypeHelper.hasStereotype(type, ConstraintBlock.class);
    switch (this) {
      case FIRST_KIND:
        return block;
      case SECOND_KIND:
        return acceptsSimpleType(type);
      default:
        // Flow properties accept whatever the other two kinds accept, plus signals.
        return block || acceptsSimpleType(type) || type instanceof Signal;
    }
  }
}
