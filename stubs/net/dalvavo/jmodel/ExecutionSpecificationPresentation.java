// Host stand-in: a kind of presentation of the host's diagram model.
package net.dalvavo.jmodel;

public interface ExecutionSpecificationPresentation extends Presentation {
}
