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
import net.dalvavo.jmodel.*;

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
        for (Class<?> kind : Arrays.asList(TransitionPresentation.class, NotePresentation.class, PinPresentation.class,
                ActivityEdgePresentation.class, ExecutionSpecificationPresentation.class, InstanceSpecificationPresentation.class,
                LifelinePresentation.class, PartPresentation.class)) {
            createClass(kind.getSimpleName(), kind, PresentationImpl::new, presentation);
        }
        addFeature(createClass("ObjectNodePresentation", ObjectNodePresentation.class, PresentationImpl::new, presentation),
                "objectNodeFlag", EcorePackage.Literals.EBOOLEAN, 1, false);
        addFeature(createClass("CallBehaviorActionPresentation", CallBehaviorActionPresentation.class, PresentationImpl::new, presentation),
                "behaviorMissing", EcorePackage.Literals.EBOOLEAN, 1, false);
        EClass jomt = createClass("JomtPresentation", JomtPresentation.class, PresentationImpl::new, presentation);
        addFeature(jomt, "notation", EcorePackage.Literals.EINT, 1, false);
        addFeature(jomt, "icon", EcorePackage.Literals.EOBJECT, 1, false);
        addFeature(createClass("GeneralizationGroupPresentation", GeneralizationGroupPresentation.class, PresentationImpl::new, presentation),
                "members", presentation, -1, false);
        addFeature(createClass("ContainmentGroupPresentation", ContainmentGroupPresentation.class, PresentationImpl::new, presentation),
                "members", presentation, -1, false);
        addFeature(createClass("LabelPresentation", LabelPresentation.class, PresentationImpl::new, presentation),
                "labelText", EcorePackage.Literals.ESTRING, 1, false);
        EDataType point = EcoreFactory.eINSTANCE.createEDataType();
        point.setName("Point2D");
        point.setInstanceClass(Point2D.class);
        getEClassifiers().add(point);
        EClass rect = createClass("RectPresentation", RectPresentation.class, PresentationImpl::new, presentation);
        addFeature(rect, "location", point, 1, false);
        addFeature(createClass("ActivityParameterNodePresentation", ActivityParameterNodePresentation.class, PresentationImpl::new, presentation),
                "rectPresentation", rect, 1, true);

        EClass diagram = createClass("UMLDiagram", UMLDiagram.class, DiagramImpl::new);
        addFeature(diagram, "presentations", presentation, -1, true);
        for (Class<?> kind : Arrays.asList(UMLActivityDiagram.class, UMLStateChartDiagram.class, UMLStructureDiagram.class)) {
            createClass(kind.getSimpleName(), kind, DiagramImpl::new, diagram);
        }
        addFeature(createClass("UMLSequenceDiagram", UMLSequenceDiagram.class, DiagramImpl::new, diagram),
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

    public static class PresentationImpl extends JmodelObjectImpl implements TransitionPresentation, NotePresentation, PinPresentation,
            ActivityEdgePresentation, ExecutionSpecificationPresentation, InstanceSpecificationPresentation, LifelinePresentation,
            PartPresentation, ObjectNodePresentation, CallBehaviorActionPresentation, JomtPresentation, GeneralizationGroupPresentation,
            ContainmentGroupPresentation, LabelPresentation, RectPresentation, ActivityParameterNodePresentation {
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

        @Override
        public int getNotation() {
            return get("notation");
        }

        @Override
        public Object getIcon() {
            return get("icon");
        }

        @Override
        public List<Presentation> getMembers() {
            return get("members");
        }

        @Override
        public Point2D getLocation() {
            return get("location");
        }

        @Override
        public RectPresentation getRectPresentation() {
            return get("rectPresentation");
        }
    }

    public static class DiagramImpl extends JmodelObjectImpl implements UMLActivityDiagram, UMLStateChartDiagram, UMLStructureDiagram, UMLSequenceDiagram {
        public DiagramImpl(EClass eClass) {
            super(eClass);
        }

        @Override
        public List<Presentation> getPresentations() {
            return get("presentations");
        }

        @Override
        public Interaction getInteraction() {
            return get("interaction");
        }
    }
}
