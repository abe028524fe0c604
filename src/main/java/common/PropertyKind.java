package common;

import net.dalvavo.sysml15.sysml.portsandflows.FlowProperty;

import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * The SysML kind of a property, by which the facet manager gives it a new type.
 */
public enum PropertyKind {
    FLOW,
    PART,
    REFERENCE,
    VALUE;

    /**
     * The kind of the property: a flow property, a part (composite, typed by no data type), a
     * reference (shared, or typed by a class), else a value. Ports have no kind.
     */
    public static PropertyKind kindOf(Property property) {
        // The order matters: a port is never classified, and a composite flow property is FLOW
        // rather than PART.
        if (property instanceof Port) {
            return null;
        } else if (UMLUtil.getStereotypeApplication(property, FlowProperty.class) != null) {
            return FLOW;
        } else if (property.getAggregation() == AggregationKind.COMPOSITE_LITERAL && !(property.getType() instanceof DataType)) {
            return PART;
        } else if (property.getAggregation() == AggregationKind.SHARED_LITERAL
                || property.getType() != null && !(property.getType() instanceof DataType)) {
            return REFERENCE;
        }
        return VALUE;
    }
}
