package common;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityPartition;

/**
 * Activity edge queries.
 */
public final class ActivityEdgeUtil {

    private ActivityEdgeUtil() {
    }

    /**
     * The partitions an edge belongs to: those that hold both its source and its target.
     */
    public static List<?> getPartitions(ActivityEdge edge) {
        List<ActivityPartition> partitions = new ArrayList<>();
        // An edge that lacks either end belongs to no partition.
        if (edge.getSource() != null && edge.getTarget() != null) {
            partitions.addAll(edge.getSource().getInPartitions());
            // This keeps the intersection in the source's order: a source in [A, B] and a target
            // in [B, C] give [B].
            partitions.retainAll(edge.getTarget().getInPartitions());
        }
        return partitions;
    }
}
