package common;

import net.dalvavo.project.Facet;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Commands that start a facet's editing session.
 */
public final class SessionCommands {

    /** The version of the documents this plug-in writes; every upgrade step is for older ones. */
    public static final int CURRENT_VERSION = 20161112;

    private SessionCommands() {
    }

    /**
     * A command that marks the facet's document as of the current version.
     */
    public static Command createSessionCommand(EditingDomain domain, Facet facet) {
        // The feature is looked up by name, so the facet's class must have one called version.
        // Nothing changes until the command is executed.
        return SetCommand.create(domain, facet, facet.eClass().getEStructuralFeature("version"), CURRENT_VERSION);
    }
}
