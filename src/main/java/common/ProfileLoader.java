package common;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Loads the SysML profile into a resource set.
 */
public final class ProfileLoader {

    private ProfileLoader() {
    }

    /**
     * The SysML profile; its resource is loaded once per resource set and reused after that.
     */
    public static Profile loadProfile(ResourceSet resourceSet) {
        // ResourceInitializer.initialize must have mapped this URI first. The result is null if
        // the resource holds no profile.
        return (Profile) EcoreUtil.getObjectByType(
                resourceSet.getResource(ResourceInitializer.SYSML_PROFILE_URI, true).getContents(), UMLPackage.Literals.PROFILE);
    }
}
