// Host stand-in: the host's diagram model, built as an EMF package: diagrams hold presentations,
// presentations hold their edges. Other packages extend it with classes of their own.
package net.dalvavo.jmodel.impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.dalvavo.dd.di.Edge;
import net.dalvavo.golf.geom2D.Point2D;
import net.dalvavo.jmodel.ActivityEdgePresentation;
import net.dalvavo.jmodel.ActivityParameterNodePresentation;
import net.dalvavo.jmodel.CallBehaviorActionPresentation;
import net.dalvavo.jmodel.ContainmentGroupPresentation;
import net.dalvavo.jmodel.ExecutionSpecificationPresentation;
import net.dalvavo.jmodel.GeneralizationGroupPresentation;
import net.dalvavo.jmodel.InstanceSpecificationPresentation;
import net.dalvavo.jmodel.JmodelPackage;
import net.dalvavo.jmodel.JomtPresentation;
import net.dalvavo.jmodel.LabelPresentation;
import net.dalvavo.jmodel.LifelinePresentation;
import net.dalvavo.jmodel.NotePresentation;
import net.dalvavo.jmodel.ObjectNodePresentation;
import net.dalvavo.jmodel.PartPresentation;
import net.dalvavo.jmodel.PinPresentation;
import net.dalvavo.jmodel.Presentation;
import net.dalvavo.jmodel.RectPresentation;
import net.dalvavo.jmodel.TransitionPresentation;
import net.dalvavo.jmodel.UMLActivityDiagram;
import net.dalvavo.jmodel.UMLDiagram;
import net.dalvavo.jmodel.UMLSequenceDiagram;
import net.dalvavo.jmodel.UMLStateChartDiagram;
import net.dalvavo.jmodel.UMLStructureDiagram;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.TypedElement;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLUtil;

public class JmodelPackageImpl extends EPackageImpl implements JmodelPackage {
    private final Map<EClass, Function<EClass, EObject>> constructors = new HashMap<>();

    protected JmodelPackageImpl(String name, String nsURI) {
        super(nsURI, new EFactoryImpl() {
            @Override
            public EObject create(EClass eClass) {
                return ((JmodelPackageImpl) eClass.getEPackage()).constructors.get(eClass).apply(eClass);
            }
        });
        setName(name);
        setNsURI(nsURI);
        setNsPrefix(name);
        createResource(nsURI);
    }

    public static JmodelPackage init() {
        EPackage registered = EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
        return registered instanceof JmodelPackage ? (JmodelPackage) registered : new JmodelPackageImpl("jmodel", eNS_URI).build();
    }

    private JmodelPackage build() {
        EClass presentation = createClass("Presentation", Presentation.class, null);
        presentation.setAbstract(true);
        addFeature(presentation, "model", EcorePackage.Literals.EOBJECT, 1, false);
        addFeature(presentation, "label", EcorePackage.Literals.ESTRING, 1, false);
        addFeature(presentation, "stereotypeVisible", EcorePackage.Literals.EBOOLEAN, 1, false);
        addFeature(presentation, "stereotypeNames", EcorePackage.Literals.ESTRING, -1, false);
        addFeature(presentation, "highlighted", EcorePackage.Literals.EBOOLEAN, 1, false);
        EClass edge = createClass("Edge", Edge.class, EdgeImpl::new);
        addFeature(edge, "target", presentation, 1, false);
        addFeature(presentation, "edges", edge, -1, true);
        createClass("TransitionPresentation", TransitionPresentation.class, TransitionPresentationImpl::new, presentation);
        createClass("NotePresentation", NotePresentation.class, NotePresentationImpl::new, presentation);
        createClass("PinPresentation", PinPresentation.class, PinPresentationImpl::new, presentation);
        createClass("ActivityEdgePresentation", ActivityEdgePresentation.class, ActivityEdgePresentationImpl::new, presentation);
        createClass("ExecutionSpecificationPresentation", ExecutionSpecificationPresentation.class, ExecutionSpecificationPresentationImpl::new, presentation);
        createClass("InstanceSpecificationPresentation", InstanceSpecificationPresentation.class, InstanceSpecificationPresentationImpl::new, presentation);
        createClass("LifelinePresentation", LifelinePresentation.class, LifelinePresentationImpl::new, presentation);
        createClass("PartPresentation", PartPresentation.class, PartPresentationImpl::new, presentation);
        addFeature(createClass("ObjectNodePresentation", ObjectNodePresentation.class, ObjectNodePresentationImpl::new, presentation),
                "objectNodeFlag", EcorePackage.Literals.EBOOLEAN, 1, false);
        addFeature(createClass("CallBehaviorActionPresentation", CallBehaviorActionPresentation.class, CallBehaviorActionPresentationImpl::new, presentation),
                "behaviorMissing", EcorePackage.Literals.EBOOLEAN, 1, false);
        EClass jomt = createClass("JomtPresentation", JomtPresentation.class, JomtPresentationImpl::new, presentation);
        addFeature(jomt, "notation", EcorePackage.Literals.EINT, 1, false);
        addFeature(jomt, "icon", EcorePackage.Literals.EOBJECT, 1, false);
        addFeature(createClass("GeneralizationGroupPresentation", GeneralizationGroupPresentation.class, GeneralizationGroupPresentationImpl::new, presentation),
                "members", presentation, -1, false);
        addFeature(createClass("ContainmentGroupPresentation", ContainmentGroupPresentation.class, ContainmentGroupPresentationImpl::new, presentation),
                "members", presentation, -1, false);
        addFeature(createClass("LabelPresentation", LabelPresentation.class, LabelPresentationImpl::new, presentation),
                "labelText", EcorePackage.Literals.ESTRING, 1, false);
        EDataType point = EcoreFactory.eINSTANCE.createEDataType();
        point.setName("Point2D");
        point.setInstanceClass(Point2D.class);
        getEClassifiers().add(point);
        EClass rect = createClass("RectPresentation", RectPresentation.class, RectPresentationImpl::new, presentation);
        addFeature(rect, "location", point, 1, false);
        addFeature(createClass("ActivityParameterNodePresentation", ActivityParameterNodePresentation.class, ActivityParameterNodePresentationImpl::new, presentation),
                "rectPresentation", rect, 1, true);

        EClass diagram = createClass("UMLDiagram", UMLDiagram.class, DiagramImpl::new);
        addFeature(diagram, "presentations", presentation, -1, true);
        createClass("UMLActivityDiagram", UMLActivityDiagram.class, ActivityDiagramImpl::new, diagram);
        createClass("UMLStateChartDiagram", UMLStateChartDiagram.class, StateChartDiagramImpl::new, diagram);
        createClass("UMLStructureDiagram", UMLStructureDiagram.class, StructureDiagramImpl::new, diagram);
        addFeature(createClass("UMLSequenceDiagram", UMLSequenceDiagram.class, SequenceDiagramImpl::new, diagram),
                "interaction", UMLPackage.Literals.INTERACTION, 1, false);
        return this;
    }

    @Override
    public EClass getEClass(String name) {
        return (EClass) getEClassifier(name);
    }

    public EClass createClass(String name, Class<?> instanceClass, Function<EClass, EObject> constructor, EClass... superTypes) {
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(name);
        eClass.setInstanceClass(instanceClass);
        eClass.getESuperTypes().addAll(Arrays.asList(superTypes));
        getEClassifiers().add(eClass);
        constructors.put(eClass, constructor);
        return eClass;
    }

    public static EStructuralFeature addFeature(EClass owner, String name, EClassifier type, int upperBound, boolean containment) {
        EStructuralFeature feature = type instanceof EClass ? EcoreFactory.eINSTANCE.createEReference() : EcoreFactory.eINSTANCE.createEAttribute();
        if (containment) {
            ((EReference) feature).setContainment(true);
        }
        feature.setName(name);
        feature.setEType(type);
        feature.setUpperBound(upperBound);
        owner.getEStructuralFeatures().add(feature);
        return feature;
    }

    public static class JmodelObjectImpl extends MinimalEObjectImpl.Container.Dynamic {
        public JmodelObjectImpl(EClass eClass) {
            super(eClass);
        }

        @SuppressWarnings("unchecked")
        protected <T> T get(String name) {
            return (T) eGet(eClass().getEStructuralFeature(name));
        }
    }

    public static class EdgeImpl extends JmodelObjectImpl implements Edge {
        public EdgeImpl(EClass eClass) {
            super(eClass);
        }

        @Override
        public EObject getTarget() {
            return get("target");
        }
    }

    public static class PresentationImpl extends JmodelObjectImpl implements Presentation {
        public PresentationImpl(EClass eClass) {
            super(eClass);
        }

        @Override
        public EObject getModel() {
            return get("model");
        }

        @Override
        public Element getElement() {
            EObject model = getModel();
            return model instanceof Element || model == null ? (Element) model : UMLUtil.getBaseElement(model);
        }

        @Override
        public boolean refersTo(Element element) {
            return getModel() instanceof TypedElement && ((TypedElement) getModel()).getType() == element;
        }

        @Override
        public String getLabel() {
            return get("label");
        }

        @Override
        public boolean isStereotypeVisible() {
            return get("stereotypeVisible");
        }

        @Override
        public List<String> getStereotypeNames() {
            return get("stereotypeNames");
        }

        @Override
        public boolean isHighlighted() {
            return get("highlighted");
        }

        @Override
        public EList<Edge> getEdges() {
            return get("edges");
        }

        @Override
        public void setParent(Notifier parent, Object constraint) {
            if (parent == null) {
                EcoreUtil.remove(this);
            } else {
                ((UMLDiagram) parent).getPresentations().add(this);
            }
        }
    }

    public static class TransitionPresentationImpl extends PresentationImpl implements TransitionPresentation {
        public TransitionPresentationImpl(EClass eClass) {
            super(eClass);
        }
    }

    public static class NotePresentationImpl extends PresentationImpl implements NotePresentation {
        public NotePresentationImpl(EClass eClass) {
            super(eClass);
        }
    }

    public static class PinPresentationImpl extends PresentationImpl implements PinPresentation {
        public PinPresentationImpl(EClass eClass) {
            super(eClass);
        }
    }

    public static class ActivityEdgePresentationImpl extends PresentationImpl implements ActivityEdgePresentation {
        public ActivityEdgePresentationImpl(EClass eClass) {
            super(eClass);
        }
    }

    public static class ExecutionSpecificationPresentationImpl extends PresentationImpl implements ExecutionSpecificationPresentation {
        public ExecutionSpecificationPresentationImpl(EClass eClass) {
            super(eClass);
        }
    }

    public static class InstanceSpecificationPresentationImpl extends PresentationImpl implements InstanceSpecificationPresentation {
        public InstanceSpecificationPresentationImpl(EClass eClass) {
            super(eClass);
        }
    }

    public static class LifelinePresentationImpl extends PresentationImpl implements LifelinePresentation {
        public LifelinePresentationImpl(EClass eClass) {
            super(eClass);
        }
    }

    public static class PartPresentationImpl extends PresentationImpl implements PartPresentation {
        public PartPresentationImpl(EClass eClass) {
            super(eClass);
        }
    }

    public static class ObjectNodePresentationImpl extends PresentationImpl implements ObjectNodePresentation {
        public ObjectNodePresentationImpl(EClass eClass) {
            super(eClass);
        }
    }

    public static class CallBehaviorActionPresentationImpl extends PresentationImpl implements CallBehaviorActionPresentation {
        public CallBehaviorActionPresentationImpl(EClass eClass) {
            super(eClass);
        }
    }

    public static class LabelPresentationImpl extends PresentationImpl implements LabelPresentation {
        public LabelPresentationImpl(EClass eClass) {
            super(eClass);
        }
    }

    public static class JomtPresentationImpl extends PresentationImpl implements JomtPresentation {
        public JomtPresentationImpl(EClass eClass) {
            super(eClass);
        }

        @Override
        public int getNotation() {
            return get("notation");
        }

        @Override
        public Object getIcon() {
            return get("icon");
        }
    }

    public static class GeneralizationGroupPresentationImpl extends PresentationImpl implements GeneralizationGroupPresentation {
        public GeneralizationGroupPresentationImpl(EClass eClass) {
            super(eClass);
        }

        @Override
        public List<Presentation> getMembers() {
            return get("members");
        }
    }

    public static class ContainmentGroupPresentationImpl extends PresentationImpl implements ContainmentGroupPresentation {
        public ContainmentGroupPresentationImpl(EClass eClass) {
            super(eClass);
        }

        @Override
        public List<Presentation> getMembers() {
            return get("members");
        }
    }

    public static class RectPresentationImpl extends PresentationImpl implements RectPresentation {
        public RectPresentationImpl(EClass eClass) {
            super(eClass);
        }

        @Override
        public Point2D getLocation() {
            return get("location");
        }
    }

    public static class ActivityParameterNodePresentationImpl extends PresentationImpl implements ActivityParameterNodePresentation {
        public ActivityParameterNodePresentationImpl(EClass eClass) {
            super(eClass);
        }

        @Override
        public RectPresentation getRectPresentation() {
            return get("rectPresentation");
        }
    }

    public static class DiagramImpl extends JmodelObjectImpl implements UMLDiagram {
        public DiagramImpl(EClass eClass) {
            super(eClass);
        }

        @Override
        public List<Presentation> getPresentations() {
            return get("presentations");
        }
    }

    public static class ActivityDiagramImpl extends DiagramImpl implements UMLActivityDiagram {
        public ActivityDiagramImpl(EClass eClass) {
            super(eClass);
        }
    }

    public static class StateChartDiagramImpl extends DiagramImpl implements UMLStateChartDiagram {
        public StateChartDiagramImpl(EClass eClass) {
            super(eClass);
        }
    }

    public static class StructureDiagramImpl extends DiagramImpl implements UMLStructureDiagram {
        public StructureDiagramImpl(EClass eClass) {
            super(eClass);
        }
    }

    public static class SequenceDiagramImpl extends DiagramImpl implements UMLSequenceDiagram {
        public SequenceDiagramImpl(EClass eClass) {
            super(eClass);
        }

        @Override
        public Interaction getInteraction() {
            return get("interaction");
        }
    }
}
