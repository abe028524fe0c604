package common;

import net.dalvavo.sysml15.sysml.blocks.BlocksPackage;
import net.dalvavo.sysml15.sysml.constraintblocks.ConstraintBlocksPackage;
import net.dalvavo.sysml15.sysml.impl.SysMLPackageImpl;
import net.dalvavo.sysml15.sysml.modelelements.ModelElementsPackage;
import net.dalvavo.sysml15.sysml.portsandflows.PortsAndFlowsPackage;
import net.dalvavo.sysml15.sysml.requirements.RequirementsPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.uml.UMLPlugin;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.eclipse.uml2.uml.resources.util.UMLResourcesUtil;

/**
 * Prepares a resource set for SysML models: the UML resources, the project's model resources, the
 * SysML packages and the location of the SysML profile.
 */
public final class ResourceInitializer {

    /** The SysML profile, by the path map that models refer to it with. */
    public static final URI SYSML_PROFILE_URI = URI.createURI("pathmap://SYSML_PROFILES/SysML.profile.uml");

    private ResourceInitializer() {
    }

    /**
     * Call this before loading models into the set. The profile location map it fills is shared by
     * every resource set.
     */
    public static void initialize(ResourceSet resourceSet) {
        // This runs first, so the extension and URI mappings below are added to what it sets up.
        UMLResourcesUtil.init(resourceSet);
        // The SysML model resources of a project.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("auml", UMLResource.Factory.INSTANCE);
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("axmi", UMLResource.Factory.INSTANCE);
        // The target is the profile inside the plug-in's classpath; if that resource is absent,
        // getResource gives null and this throws.
        resourceSet.getURIConverter().getURIMap().put(SYSML_PROFILE_URI,
                URI.createURI(ResourceInitializer.class.getResource("/profiles/SysML.profile.uml").toString()));
        // Each package of stereotype classes, and the profile's definition that holds them, maps to
        // the SysML profile.
        for (EPackage ePackage : new EPackage[] { SysMLPackageImpl.SYSML, BlocksPackage.eINSTANCE, ConstraintBlocksPackage.eINSTANCE,
                PortsAndFlowsPackage.eINSTANCE, RequirementsPackage.eINSTANCE, ModelElementsPackage.eINSTANCE }) {
            // The same entries are rewritten on every call; each points at the SysML.profile.uml
            // object with the fragment SysML.
            UMLPlugin.getEPackageNsURIToProfileLocationMap().put(ePackage.getNsURI(), SYSML_PROFILE_URI.appendFragment("SysML"));
        }
    }
}
