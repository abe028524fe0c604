/*
 * Defines the SysML notation EPackage on top of the host diagram model. The constructor builds one
 * EClass per SysML diagram kind and two presentation classes, each tied to a Java interface, an
 * instance constructor reference and host supertypes fetched by name from JmodelPackage. eINSTANCE
 * is filled by init, which reuses a package already held in the EMF global registry under eNS_URI.
 * create turns a class name into a new instance through the package factory, which ends in the
 * matching nested Impl constructor. The nested classes add nothing to the host base they extend,
 * except that the item-flow presentation reads its labels feature.
 */
package net.dalvavo.sysml15.sysml.notation.impl;

import java.util.List;

import net.dalvavo.jmodel.JmodelPackage;
import net.dalvavo.jmodel.LabelPresentation;
import net.dalvavo.jmodel.impl.JmodelPackageImpl;
import net.dalvavo.jmodel.impl.JmodelPackageImpl.DiagramImpl;
import net.dalvavo.jmodel.impl.JmodelPackageImpl.JomtPresentationImpl;
import net.dalvavo.jmodel.impl.JmodelPackageImpl.PresentationImpl;
import net.dalvavo.sysml15.sysml.impl.SysMLPackageImpl;
import net.dalvavo.sysml15.sysml.notation.BlockPresentation;
import net.dalvavo.sysml15.sysml.notation.ItemFlowPresentation;
import net.dalvavo.sysml15.sysml.notation.SysMLActivityDiagram;
import net.dalvavo.sysml15.sysml.notation.SysMLBlockDefinitionDiagram;
import net.dalvavo.sysml15.sysml.notation.SysMLDiagram;
import net.dalvavo.sysml15.sysml.notation.SysMLInternalBlockDiagram;
import net.dalvavo.sysml15.sysml.notation.SysMLParametricDiagram;
import net.dalvavo.sysml15.sysml.notation.SysMLRequirementDiagram;
import net.dalvavo.sysml15.sysml.notation.SysMLSequenceDiagram;
import net.dalvavo.sysml15.sysml.notation.SysMLUseCaseDiagram;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * The SysML diagrams and presentations, over the host's diagram model.
 */
public class NotationPackageImpl extends SysMLPackageImpl {

    public static final String eNS_URI = "http://www.omg.org/spec/SysML/20161101/SysML/Notation";

    /**
     * Built when the class is first initialised; eNS_URI is a compile-time constant, so init can
     * already read it here.
     */
    public static final NotationPackageImpl eINSTANCE = init();

    private NotationPackageImpl() {
        super("Notation", eNS_URI, null);
        // Every host supertype below is fetched from this package by its class name, so those
        // strings must match the host's class names.
        JmodelPackage jmodel = JmodelPackage.eINSTANCE;
        // A null constructor reference together with setAbstract makes SysMLDiagram only a shared
        // supertype, never an instance that create can return.
        EClass sysmlDiagram = createClass("SysMLDiagram", SysMLDiagram.class, null, jmodel.getEClass("UMLDiagram"));
        sysmlDiagram.setAbstract(true);
        // Each concrete diagram lists the SysML supertype first and then the matching host diagram
        // class, and its constructor reference builds the nested Impl that extends the same host
        // implementation.
        createClass("SysMLActivityDiagram", SysMLActivityDiagram.class, ActivityDiagramImpl::new, sysmlDiagram, jmodel.getEClass("UMLActivityDiagram"));
        createClass("SysMLSequenceDiagram", SysMLSequenceDiagram.class, SequenceDiagramImpl::new, sysmlDiagram, jmodel.getEClass("UMLSequenceDiagram"));
        // Use case diagrams get only the SysML supertype, matching UseCaseDiagramImpl, which
        // extends the plain host DiagramImpl.
        createClass("SysMLUseCaseDiagram", SysMLUseCaseDiagram.class, UseCaseDiagramImpl::new, sysmlDiagram);
        // The four structure diagram kinds share this one host supertype and the host
        // StructureDiagramImpl base, and differ only in their EClass and marker interface.
        EClass structure = jmodel.getEClass("UMLStructureDiagram");
        createClass("SysMLBlockDefinitionDiagram", SysMLBlockDefinitionDiagram.class, BlockDefinitionDiagramImpl::new, sysmlDiagram, structure);
        createClass("SysMLInternalBlockDiagram", SysMLInternalBlockDiagram.class, InternalBlockDiagramImpl::new, sysmlDiagram, structure);
        createClass("SysMLParametricDiagram", SysMLParametricDiagram.class, ParametricDiagramImpl::new, sysmlDiagram, structure);
        createClass("SysMLRequirementDiagram", SysMLRequirementDiagram.class, RequirementDiagramImpl::new, sysmlDiagram, structure);
        createClass("BlockPresentation", BlockPresentation.class, BlockPresentationImpl::new, jmodel.getEClass("JomtPresentation"));
        EClass itemFlow = createClass("ItemFlowPresentation", ItemFlowPresentation.class, ItemFlowPresentationImpl::new, jmodel.getEClass("Presentation"));
        // The feature name "labels" must match the string getLabels passes to get.
        JmodelPackageImpl.addFeature(itemFlow, "labels", jmodel.getEClass("LabelPresentation"), -1, true);
    }

    private static NotationPackageImpl init() {
        // A package already registered under the same URI is reused only if it is this class; no
        // entry, or an entry of another class, leads to a new package.
        EPackage registered = EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
        return registered instanceof NotationPackageImpl ? (NotationPackageImpl) registered : new NotationPackageImpl();
    }

    /**
     * Creates a diagram or presentation of the named class.
     */
    public EObject create(String className) {
        // The name must be one of the concrete classes made in the constructor, for example
        // "SysMLBlockDefinitionDiagram" or "ItemFlowPresentation"; the cast assumes the classifier
        // found is an EClass.
        return getEFactoryInstance().create((EClass) getEClassifier(className));
    }

    static class ActivityDiagramImpl extends JmodelPackageImpl.ActivityDiagramImpl implements SysMLActivityDiagram {
        ActivityDiagramImpl(EClass eClass) {
            super(eClass);
        }
    }

    static class SequenceDiagramImpl extends JmodelPackageImpl.SequenceDiagramImpl implements SysMLSequenceDiagram {
        SequenceDiagramImpl(EClass eClass) {
            super(eClass);
        }
    }

    static class UseCaseDiagramImpl extends DiagramImpl implements SysMLUseCaseDiagram {
        UseCaseDiagramImpl(EClass eClass) {
            super(eClass);
        }
    }

    static class BlockDefinitionDiagramImpl extends JmodelPackageImpl.StructureDiagramImpl implements SysMLBlockDefinitionDiagram {
        BlockDefinitionDiagramImpl(EClass eClass) {
            super(eClass);
        }
    }

    static class InternalBlockDiagramImpl extends JmodelPackageImpl.StructureDiagramImpl implements SysMLInternalBlockDiagram {
        InternalBlockDiagramImpl(EClass eClass) {
            super(eClass);
        }
    }

    static class ParametricDiagramImpl extends JmodelPackageImpl.StructureDiagramImpl implements SysMLParametricDiagram {
        ParametricDiagramImpl(EClass eClass) {
            super(eClass);
        }
    }

    static class RequirementDiagramImpl extends JmodelPackageImpl.StructureDiagramImpl implements SysMLRequirementDiagram {
        RequirementDiagramImpl(EClass eClass) {
            super(eClass);
        }
    }

    static class BlockPresentationImpl extends JomtPresentationImpl implements BlockPresentation {
        BlockPresentationImpl(EClass eClass) {
            super(eClass);
        }
    }

    static class ItemFlowPresentationImpl extends PresentationImpl implements ItemFlowPresentation {
        ItemFlowPresentationImpl(EClass eClass) {
            super(eClass);
        }

        @Override
        public List<LabelPresentation> getLabels() {
            // Generic lookup by the feature name registered in the constructor, giving this
            // presentation's list of label presentations.
            return get("labels");
        }
    }
}
