// Host stand-in: a presentation of the host's diagram model.
package net.dalvavo.jmodel;

import java.util.List;

import net.dalvavo.dd.di.Edge;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Element;

public interface Presentation extends EObject {
    EObject getModel();

    Element getElement();

    boolean refersTo(Element element);

    String getLabel();

    boolean isStereotypeVisible();

    List<String> getStereotypeNames();

    boolean isHighlighted();

    EList<Edge> getEdges();

    void setParent(Notifier parent, Object constraint);
}
