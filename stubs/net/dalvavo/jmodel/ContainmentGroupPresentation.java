// Host stand-in: a group of containment presentations.
package net.dalvavo.jmodel;

import java.util.List;

public interface ContainmentGroupPresentation extends Presentation {
    List<Presentation> getMembers();
}
