package common;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * Commands that name new elements.
 */
public final class NameCommands {

    private NameCommands() {
    }

    /**
     * A command that gives the element, or the base element of a stereotype application, a name
     * unique in its namespace: the name of the application's class, or of the element's metaclass,
     * and the first free number, such as "Block1".
     */
    public static Command createRenameCommand(EditingDomain domain, EObject object, EStructuralFeature feature) {
        // An object that is neither a named element nor an application on one has no element to
        // rename.
        NamedElement element = (NamedElement) (object instanceof NamedElement ? object : UMLUtil.getBaseElement(object));
        // The prefix comes from the object, so an application gives its stereotype class name,
        // such as Block, and a plain element gives its metaclass name.
        String prefix = object.eClass().getName();
        Namespace namespace = element.getNamespace();
        int number = 1;
        // Gaps are reused: with Block1 and Block3 taken the name is Block2. Without a namespace
        // the name is always the prefix and 1.
        while (namespace != null && namespace.getOwnedMember(prefix + number) != null) {
            number++;
        }
        return SetCommand.create(domain, element, feature, prefix + number);
    }
}
