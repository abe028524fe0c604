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

    /** The path map of the plug-in's profiles. */
    public static final URI PROFILES_PATHMAP = URI.createURI("pathmap://SYSML_PROFILES/");

    /** The SysML profile. */
    public static final URI SYSML_PROFILE_URI = PROFILES_PATHMAP.appendSegment("SysML.profile.uml");

    private ResourceInitializer() {
    }

    public static void initialize(ResourceSet resourceSet) {
        UMLResourcesUtil.init(resourceSet);
        // The SysML model resources of a project.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("auml", UMLResource.Factory.INSTANCE);
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("axmi", UMLResource.Factory.INSTANCE);
        resourceSet.getURIConverter().getURIMap().put(PROFILES_PATHMAP,
                URI.createURI(ResourceInitializer.class.getResource("/profiles/").toString()));
        // Each package of stereotype classes, and the profile's definition that holds them, maps to
        // the SysML profile.
        for (EPackage ePackage : new EPackage[] { SysMLPackageImpl.SYSML, BlocksPackage.eINSTANCE, ConstraintBlocksPackage.eINSTANCE,
                PortsAndFlowsPackage.eINSTANCE, RequirementsPackage.eINSTANCE, ModelElementsPackage.eINSTANCE }) {
            UMLPlugin.getEPackageNsURIToProfileLocationMap().put(ePackage.getNsURI(), SYSML_PROFILE_URI.appendFragment("SysML"));
        }
    }
}
