/*
 * Lists the three flow directions as an EMF Enumerator whose name, literal and text form are the
 * same lowercase string and whose value is the declaration position.
 */
package net.dalvavo.sysml15.sysml.portsandflows;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The direction of a flow property.
 */
public enum FlowDirection implements Enumerator {
    IN("in"),
    OUT("out"),
    INOUT("inout");

    private final String literal;

    FlowDirection(String literal) {
        this.literal = literal;
    }

    /**
     * The direction with the given literal, or null.
     */
    public static FlowDirection get(String literal) {
        // Linear scan over the constants; a null or unknown literal matches none and gives null.
        for (FlowDirection direction : values()) {
            if (direction.literal.equals(literal)) {
                return direction;
            }
        }
        return null;
    }

    @Override
    public int getValue() {
        // IN is 0, OUT 1 and INOUT 2, so reordering the constants changes the values copied into
        // the EEnum literals.
        return ordinal();
    }

    @Override
    public String getName() {
        return literal;
    }

    @Override
    public String getLiteral() {
        return literal;
    }

    @Override
    public String toString() {
        return literal;
    }
}
