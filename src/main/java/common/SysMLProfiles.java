package common;

import net.dalvavo.project.Facet;
import net.dalvavo.sysml15.sysml.impl.SysMLPackageImpl;

import org.eclipse.uml2.uml.Profile;

/**
 * The SysML profile of projects.
 */
public final class SysMLProfiles {

    private SysMLProfiles() {
    }

    public static boolean isSysMLProfile(Profile profile) {
        // The match is on the name alone, so any profile named SysML counts, whatever its URI.
        return "SysML".equals(profile.getName());
    }

    /**
     * The URI of the SysML profile for the facet's documents: the current one.
     */
    public static String getProfileUri(Facet facet) {
        return SysMLPackageImpl.SYSML_NS_URI;
    }
}
