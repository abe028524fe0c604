package net.dalvavo.sysml15.sysml;

import app.sysml.edit.SysMLItemProviderAdapterFactory2;

import common.ProfileLoader;
import common.ResourceInitializer;

import net.dalvavo.sysml15.sysml.provider.PluginInstance;
import net.dalvavo.sysml15.sysml.provider.SysMLAdapterFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Test fixture: SysML models in resource sets set up as the host sets them up.
 */
public final class SysMLTestModels {

    /**
     * Not instantiable; all members are static.
     */
    private SysMLTestModels() {
    }

    public static ResourceSet resourceSet() {
        return resourceSet(new ResourceSetImpl());
    }

    /**
     * Initialises the given set in place and returns that same instance, so callers can chain or
     * keep their own reference.
     */
    public static ResourceSet resourceSet(ResourceSet resourceSet) {
        ResourceInitializer.initialize(resourceSet);
        return resourceSet;
    }

    /** The started plug-in's editing domain as the host builds it, on an initialised resource set. */
    public static TransactionalEditingDomainImpl hostDomain() {
        PluginInstance.initialize();
        ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory();
        // Order matters: the composed factory uses the first factory that supports a type, so the
        // reflective one serves only what the two SysML factories leave.
        adapterFactory.addAdapterFactory(new SysMLAdapterFactory());
        adapterFactory.addAdapterFactory(new SysMLItemProviderAdapterFactory2());
        adapterFactory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
        TransactionalEditingDomainImpl domain = new TransactionalEditingDomainImpl(adapterFactory, new ResourceSetImpl());
        // The domain's own resource set is the one initialised, so models built on
        // domain.getResourceSet() share the domain's set-up.
        resourceSet(domain.getResourceSet());
        return domain;
    }

    /** A model with the SysML profile applied, in a new resource of the resource set. */
    public static Model model(ResourceSet resourceSet, String uri) {
        Model model = UMLFactory.eINSTANCE.createModel();
        model.setName("Model");
        // The model joins a resource before the profile is applied, so later stereotype
        // applications have a resource to be stored in.
        resourceSet.createResource(URI.createURI(uri)).getContents().add(model);
        model.applyProfile(ProfileLoader.loadProfile(resourceSet));
        return model;
    }

    public static Model model() {
        return model(resourceSet(), "memory:/model.uml");
    }

    /** Applies the SysML stereotype named after "Package::" and gives its application. */
    public static <T> T apply(Element element, String name, Class<T> type) {
        // "Blocks::Block" gives indexOf 6, plus 2 is 8, so "SysML::Block". A name with no colon
        // loses its first character; a wrong type throws ClassCastException.
        return type.cast(element.applyStereotype(element.getApplicableStereotype("SysML::" + name.substring(name.indexOf(":") + 2))));
    }
}
