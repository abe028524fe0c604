package net.dalvavo.sysml15.sysml.notation;

import java.util.List;

import net.dalvavo.jmodel.LabelPresentation;
import net.dalvavo.jmodel.Presentation;

/**
 * A presentation of an information flow with ItemFlow, with the labels of its items.
 */
public interface ItemFlowPresentation extends Presentation {
    /**
     * The labels of the flow's items, held in the "labels" feature.
     */
    List<LabelPresentation> getLabels();
}
