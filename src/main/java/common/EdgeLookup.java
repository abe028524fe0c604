package common;

import net.dalvavo.dd.di.Edge;
import net.dalvavo.jmodel.Presentation;

/**
 * Edge queries of presentations.
 */
public final class EdgeLookup {

    private EdgeLookup() {
    }

    /**
     * The edges that start at the presentation.
     */
    public static Iterable<Edge> getEdges(Presentation presentation) {
        // No filtering is done: the edges are exactly those the presentation returns.
        return presentation.getEdges();
    }
}
