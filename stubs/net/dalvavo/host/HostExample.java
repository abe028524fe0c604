// Host stand-in: the part of the application that loads this plug-in. It starts the plug-in,
// creates a SysML project, loads and upgrades a model file and prints the project's elements with
// the labels of the plug-in's item providers.
// Usage: HostExample [model.uml [document-version]]
package net.dalvavo.host;

import app.sysml.edit.SysMLItemProviderAdapterFactory2;

import common.SessionCommands;

import java.io.PrintStream;

import net.dalvavo.project.Facet;
import net.dalvavo.project.Project;
import net.dalvavo.project.ProjectPackage;
import net.dalvavo.sysml15.sysml.SysMLProjectUpgrader;
import net.dalvavo.sysml15.sysml.provider.PluginInstance;
import net.dalvavo.sysml15.sysml.provider.SysMLAdapterFactory;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ProfileApplication;

public final class HostExample {
    private final ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory();
    private final PrintStream out;

    private HostExample(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) {
        new HostExample(System.out).run(args);
    }

    private void run(String[] args) {
        PluginInstance.initialize();
        adapterFactory.addAdapterFactory(new SysMLAdapterFactory());
        adapterFactory.addAdapterFactory(new SysMLItemProviderAdapterFactory2());
        adapterFactory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
        TransactionalEditingDomainImpl domain = new TransactionalEditingDomainImpl(adapterFactory, new ResourceSetImpl());
        Project project = () -> URI.createURI("memory:/project");
        Facet facet = ProjectPackage.INSTANCE.createFacet();
        Resource projectResource = new ResourceImpl(URI.createURI("memory:/project/project.facet"));
        projectResource.getContents().add(facet);
        domain.getResourceSet().getResources().add(projectResource);

        SysMLProjectUpgrader upgrader = new SysMLProjectUpgrader();
        upgrader.initializeResources(domain, project, facet);
        domain.getCommandStack().execute(upgrader.createRootModelCommand(domain, project, facet));
        if (args.length > 0) {
            Resource model = domain.getResourceSet().getResource(URI.createFileURI(args[0]), true);
            facet.getContents().addAll(model.getContents().stream().filter(Element.class::isInstance).toList());
            int version = args.length > 1 ? Integer.parseInt(args[1]) : SessionCommands.CURRENT_VERSION;
            facet.eSet(ProjectPackage.INSTANCE.facetVersion, version);
            Command upgrade = upgrader.createUpgradeCommand(domain, facet);
            out.println(upgrade == null ? "document " + version + ": nothing to upgrade" : "document " + version + ": upgraded");
            if (upgrade != null) {
                domain.getCommandStack().execute(upgrade);
            }
        }
        for (EObject root : facet.getContents()) {
            print(root, "");
        }
    }

    private void print(EObject object, String indent) {
        StringBuilder line = new StringBuilder(indent).append(label(object));
        if (object instanceof Element) {
            for (EObject application : ((Element) object).getStereotypeApplications()) {
                line.append(" [").append(label(application)).append(']');
            }
        }
        out.println(line);
        for (EObject child : object.eContents()) {
            if (child instanceof Element && !(child instanceof ProfileApplication)) {
                print(child, indent + "  ");
            }
        }
    }

    private String label(EObject object) {
        IItemLabelProvider labels = (IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class);
        return labels != null ? labels.getText(object) : object.eClass().getName();
    }
}
