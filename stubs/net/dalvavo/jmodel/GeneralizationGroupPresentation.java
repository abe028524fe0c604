// Host stand-in: a group of generalization presentations.
package net.dalvavo.jmodel;

import java.util.List;

public interface GeneralizationGroupPresentation extends Presentation {
    List<Presentation> getMembers();
}
