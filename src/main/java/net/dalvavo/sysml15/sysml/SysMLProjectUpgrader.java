/*
 * Upgrades and supports a SysML project facet built on UML2 and EMF. createUpgradeCommand reads
 * the facet's stored integer version and runs every step whose threshold that version does not
 * exceed. Each step walks the facet contents with an EMF tree iterator and appends Set, Add,
 * Remove, Move or recording commands to one shared CompoundCommand, so nothing changes until the
 * caller executes the result. Diagram steps prune any subtree that is neither the wanted diagram
 * nor a SysML diagram, while model steps prune at non-Element objects. The other public methods
 * create the root model, find root elements, iterate elements and resolve default classifiers by
 * key through DefaultTypes.
 */
package net.dalvavo.sysml15.sysml;

import common.ActivityEdgeUtil;
import common.CommandRunner;
import common.DefaultTypes;
import common.DeleteConstraintCommand;
import common.EdgeLookup;
import common.ElementFilters;
import common.ElementUtil;
import common.ExecutionFactory;
import common.InstanceRules;
import common.NameCommands;
import common.PresentationLookup;
import common.ProfileLoader;
import common.ProjectUpgrader;
import common.PropertyKind;
import common.RemoveCommands;
import common.ResourceInitializer;
import common.SessionCommands;
import common.SysMLProfiles;
import common.TransitionRules;

import app.sysml.edit.PortKind;

import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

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
import net.dalvavo.project.AbstractFacetManager;
import net.dalvavo.project.Facet;
import net.dalvavo.project.FacetUtil;
import net.dalvavo.project.Project;
import net.dalvavo.sysml15.sysml.blocks.Block;
import net.dalvavo.sysml15.sysml.blocks.ValueType;
import net.dalvavo.sysml15.sysml.constraintblocks.ConstraintBlock;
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
import net.dalvavo.sysml15.sysml.portsandflows.InterfaceBlock;
import net.dalvavo.sysml15.sysml.portsandflows.ItemFlow;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.MoveCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.uml2.common.util.UML2Util;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.BehaviorExecutionSpecification;
import org.eclipse.uml2.uml.BehavioredClassifier;
import org.eclipse.uml2.uml.CallBehaviorAction;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.ConnectorEnd;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ExecutionOccurrenceSpecification;
import org.eclipse.uml2.uml.ExecutionSpecification;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.InformationFlow;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionConstraint;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.IntervalConstraint;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageOccurrenceSpecification;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.OccurrenceSpecification;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Pin;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.TypedElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * Facet manager for SysML facets; its methods are stateless and read everything they need from the
 * Facet or EditingDomain passed in.
 */
public class SysMLProjectUpgrader extends AbstractFacetManager implements ProjectUpgrader {

    /**
     * Prepares the facet's resource set: ResourceInitializer runs first, then the root package is
     * looked up in the same set, and the lookup's result is not kept.
     */
    public void initializeResources(EditingDomain editingDomain, Project project, Facet facet) {
        ResourceInitializer.initialize(editingDomain.getResourceSet());
        SysMLModels.findRootPackage(editingDomain.getResourceSet());
    }

    /**
     * Builds a command that creates a new model named Root with the loaded profile applied. The
     * profile and the resource are obtained now, outside the transaction, and the RecordingCommand
     * only links them when it executes.
     */
    public Command createRootModelCommand(EditingDomain editingDomain, Project project, Facet facet) {
        org.eclipse.uml2.uml.Package rootPackage = UMLFactory.eINSTANCE.createModel();
        rootPackage.setName("Root");
        final Profile profile = ProfileLoader.loadProfile(editingDomain.getResourceSet());
        final Resource res = createResource(editingDomain, project, "sysml-model.auml");

        // The cast requires the editing domain to be a TransactionalEditingDomain; any other
        // domain throws ClassCastException here.
        return new RecordingCommand((TransactionalEditingDomain) editingDomain) {
            @Override
            protected void doExecute() {
                // The session command runs inside this recording first, and then the package is
                // added to the resource, added to the facet and given the profile, in that order.
                CommandRunner.run(SessionCommands.createSessionCommand(editingDomain, facet));
                res.getContents().add(rootPackage);
                facet.getContents().add(rootPackage);
                rootPackage.applyProfile(profile);
            }
        };
    }

    /**
     * Collects every upgrade step needed for the facet's version into one compound command. Each
     * guard runs its steps when the stored version is less than or equal to the threshold, so an
     * old facet gets all later steps too. For example, version 20161108 runs only
     * syncNoteAnnotations and the 20161109, 20161110 and 20161111 groups. Steps are built against
     * the unmodified model, because none of the appended commands runs before the caller executes
     * the result.
     */
    public Command createUpgradeCommand(EditingDomain editingDomain, Facet facet) {
        CompoundCommand cc = new CompoundCommand();
        int version = facet.getVersion();
        if (version <= 20161101) {
            upgradeItemFlowLabels(editingDomain, facet, cc);
        }
        if (version <= 20161102) {
            // The raw version is passed on because upgradeConnectorEnds treats versions below
            // 20161102 differently from exactly 20161102.
            upgradeConnectorEnds(editingDomain, facet, cc, version);
        }
        if (version <= 20161103) {
            upgradeConstraintOwners(editingDomain, facet, cc);
        }
        if (version <= 20161104) {
            // The three guards at 20161104 run in the order profile URI, dangling executions,
            // empty group presentations, and the appended commands keep that order.
            upgradeProfileUri(editingDomain, facet, cc);
        }
        if (version <= 20161104) {
            removeDanglingExecutions(editingDomain, facet, cc);
        }
        if (version <= 20161104) {
            removeEmptyGroupPresentations(editingDomain, facet, cc);
        }
        if (version <= 20161105) {
            removeDanglingMessageOccurrences(editingDomain, facet, cc);
        }
        if (version <= 20161106) {
            resetObjectNodeFlags(editingDomain, facet, cc);
        }
        if (version <= 20161107) {
            fixActivityPartitions(editingDomain, facet, cc);
            resetParameterNodeLocations(editingDomain, facet, cc);
            removeInvalidPresentations(editingDomain, facet, cc);
            applyStereotypeIcons(editingDomain, facet, cc);
            removeGeneralizationConstraints(editingDomain, facet, cc);
            unsetClassifierBehaviors(editingDomain, facet, cc);
        }
        if (version <= 20161108) {
            syncNoteAnnotations(editingDomain, facet, cc);
        }
        if (version <= 20161109) {
            upgradeActorInterfaceInstances(editingDomain, facet, cc);
            upgradeBlockPresentations(editingDomain, facet, cc);
        }
        if (version <= 20161110) {
            upgradeCallBehaviorActions(editingDomain, facet, cc);
            clearTransitionTriggers(editingDomain, facet, cc);
            upgradeBlockFeatures(editingDomain, facet, cc);
        }
        if (version <= 20161111) {
            resetHighlights(editingDomain, facet, cc);
        }
        // Returns null when no step appended anything. Otherwise unwrap yields the single command
        // itself when there is exactly one, or the compound command when there are more.
        return cc.isEmpty() ? null : cc.unwrap();
    }

    /**
     * For each transition drawn on a state chart that TransitionRules accepts, appends the removal
     * of all its triggers and a command that sets its guard to null.
     */
    private void clearTransitionTriggers(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        Set<TransitionPresentation> presentations = getTransitionPresentations(facet);
        for (TransitionPresentation presentation : presentations) {
            // The cast assumes every transition presentation's model is a Transition.
            Transition transition = (Transition) presentation.getModel();
            if (!TransitionRules.isClearable(transition)) {
                continue;
            }

            cc.append(RemoveCommands.removeElements(editingDomain, transition.getTriggers()));
            cc.append(SetCommand.create(editingDomain, transition, UMLPackage.Literals.TRANSITION__GUARD, null));
        }
    }

    /**
     * Collects transition presentations from state chart diagrams, using the shared
     * collectPresentations walk.
     */
    private Set<TransitionPresentation> getTransitionPresentations(Facet facet) {
        return collectPresentations(facet, UMLStateChartDiagram.class, TransitionPresentation.class);
    }

    /**
     * Clears the behavior-missing flag on every call behavior action presentation whose action has
     * a behavior set. Presentations that do not resolve to a CallBehaviorAction, or whose behavior
     * is null, are left unchanged.
     */
    private void upgradeCallBehaviorActions(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        Set<CallBehaviorActionPresentation> presentations = getCallBehaviorActionPresentations(facet);
        for (CallBehaviorActionPresentation presentation : presentations) {
            CallBehaviorAction ele = (CallBehaviorAction) PresentationLookup.asType(presentation, CallBehaviorAction.class);
            if (ele != null && ele.getBehavior() != null) {
                cc.append(SetCommand.create(editingDomain, presentation, JmodelPackage.Literals.BEHAVIOR_MISSING, false));
            }
        }
    }

    /**
     * Makes each note's comment annotate exactly the elements its note edges point at. For
     * example, if the comment annotates A and B and the edges reach B and C, A is removed and C is
     * added. Both the removed and added lists are computed from the comment's current annotated
     * elements, before either command runs.
     */
    private void syncNoteAnnotations(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        Set<NotePresentation> presentations = getNotePresentations(facet);
        for (NotePresentation presentation : presentations) {
            Comment comment = (Comment) presentation.getModel();
            // UniqueEList drops duplicates when two edges resolve to the same element.
            EList<Element> newElements = new UniqueEList.FastCompare<>();
            newElements.addAll(getNoteElements(presentation));

            EList<Element> removedElements = new BasicEList.FastCompare<>(comment.getAnnotatedElements());
            // An annotated element stays when any edge reaches it, either as the target's model or
            // through refersTo, so indirect links also count as linked.
            removedElements.removeIf(element -> isNoteLinkedTo(presentation, element));
            if (!removedElements.isEmpty()) {
                cc.append(RemoveCommand.create(editingDomain, comment, UMLPackage.Literals.COMMENT__ANNOTATED_ELEMENT, removedElements));
            }

            // Elements already annotated are subtracted so the AddCommand only contains new ones;
            // an empty remainder appends nothing.
            newElements.removeAll(comment.getAnnotatedElements());
            if (!newElements.isEmpty()) {
                cc.append(AddCommand.create(editingDomain, comment, UMLPackage.Literals.COMMENT__ANNOTATED_ELEMENT, newElements));
            }
        }
    }

    /**
     * Resolves each outgoing edge target of the note to a UML Element, skipping targets that do
     * not resolve.
     */
    private EList<Element> getNoteElements(NotePresentation presentation) {
        EList<Element> elements = new UniqueEList<>();
        for (Edge edge : EdgeLookup.getEdges(presentation)) {
            Element element = (Element) PresentationLookup.asType(edge.getTarget(), Element.class);
            if (element != null) {
                elements.add(element);
            }
        }
        return elements;
    }

    /**
     * Returns true when any edge of the note reaches the element, directly as the target's model
     * or through the target's refersTo. Each edge target is cast to Presentation.
     */
    private boolean isNoteLinkedTo(NotePresentation presentation, Element element) {
        for (Edge edge : EdgeLookup.getEdges(presentation)) {
            Presentation node = (Presentation) edge.getTarget();
            if (node.getModel() == element || node.refersTo(element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives presentations an icon from their stereotypes. Only presentations whose notation equals
     * 2 and that have no icon yet are considered, and each gets the first icon of the first
     * applied stereotype that has icons.
     */
    private void applyStereotypeIcons(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        Set<JomtPresentation> presentations = getJomtPresentations(facet);
        for (JomtPresentation presentation : presentations) {
            if (presentation.getNotation() != 2 || presentation.getIcon() != null) {
                continue;
            }
            Stereotype stereotype = findStereotypeWithIcon(presentation);
            if (stereotype != null) {
                // When findStereotypeWithIcon returns a stereotype, its icon list is non-empty, so
                // findFirst always yields an icon here.
                cc.append(SetCommand.create(editingDomain, presentation, JmodelPackage.Literals.ICON, stereotype.getIcons().stream().findFirst().orElse(null)));
            }
        }
    }

    /**
     * Returns the first applied stereotype with at least one icon, or null when the model is not a
     * UML Element or no applied stereotype has icons.
     */
    protected Stereotype findStereotypeWithIcon(Presentation presentation) {
        EObject obj = presentation.getModel();
        return obj instanceof Element ? ((Element) obj).getAppliedStereotypes().stream()
                .filter(s -> !s.getIcons().isEmpty())
                .findFirst().orElse(null) : null;
    }

    /**
     * Sets the object node flag to false on every object node presentation in activity diagrams,
     * whatever its current value.
     */
    private void resetObjectNodeFlags(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        Set<ObjectNodePresentation> presentations = getObjectNodePresentations(facet);
        for (ObjectNodePresentation presentation : presentations) {
            cc.append(SetCommand.create(editingDomain, presentation, JmodelPackage.Literals.OBJECT_NODE_FLAG, false));
        }
    }

    /**
     * Builds a command that gives an execution its missing start or finish occurrence on the given
     * lifeline. Both ends are read now, when the command is built, so the command decides what to
     * create from the state at build time.
     */
    private RecordingCommand createExecutionOccurrenceCommand(EditingDomain editingDomain, final Lifeline lifeline,
                                                              final BehaviorExecutionSpecification execution) {
        final OccurrenceSpecification start = execution.getStart();
        final OccurrenceSpecification finish = execution.getFinish();
        return new RecordingCommand((TransactionalEditingDomain) editingDomain) {
            @Override
            protected void doExecute() {
                ExecutionOccurrenceSpecification specification;
                if (start == null) {
                    // Each created occurrence is linked both ways: the execution points to it as
                    // start or finish, and it points back to the execution.
                    specification = ExecutionFactory.createOccurrence(lifeline);
                    execution.setStart(specification);
                    specification.setExecution(execution);
                }
                if (finish == null) {
                    specification = ExecutionFactory.createOccurrence(lifeline);
                    execution.setFinish(specification);
                    specification.setExecution(execution);
                }
            }
        };
    }

    /**
     * Finds execution fragments with broken links: behavior executions missing a start or finish,
     * and execution occurrences that no execution references as start or finish.
     */
    private Set<InteractionFragment> getDanglingExecutionFragments(Facet facet) {
        Set<InteractionFragment> fragments = new HashSet<>();
        for (InteractionFragment item : getSequenceFragments(facet)) {
            if (item instanceof BehaviorExecutionSpecification) {
                BehaviorExecutionSpecification execution = (BehaviorExecutionSpecification) item;
                if (execution.getStart() == null || execution.getFinish() == null) {
                    fragments.add(execution);
                }
            } else if (item instanceof ExecutionOccurrenceSpecification) {
                ExecutionOccurrenceSpecification occurrence = (ExecutionOccurrenceSpecification) item;
                ExecutionSpecification execution = occurrence.getExecution();
                // An execution occurrence is dangling when it has no execution or its execution
                // names it as neither start nor finish.
                if (execution == null || execution.getStart() != occurrence && execution.getFinish() != occurrence) {
                    fragments.add(occurrence);
                }
            }
        }
        return fragments;
    }

    /**
     * Finds message occurrences whose message names them as neither send nor receive event.
     * Occurrences with no message at all are not collected.
     */
    private Set<InteractionFragment> getDanglingMessageFragments(Facet facet) {
        Set<InteractionFragment> fragments = new HashSet<>();
        for (InteractionFragment item : getSequenceFragments(facet)) {
            if (!(item instanceof MessageOccurrenceSpecification)) {
                continue;
            }

            MessageOccurrenceSpecification occurrence = (MessageOccurrenceSpecification) item;
            Message message = occurrence.getMessage();
            if (message != null && message.getSendEvent() != occurrence && message.getReceiveEvent() != occurrence) {
                fragments.add(occurrence);
            }
        }
        return fragments;
    }

    /**
     * Gathers interaction fragments from every sequence diagram reachable through SysML diagrams.
     * Each interaction contributes its own fragments plus every fragment covering any of its
     * lifelines; the HashSet keeps one copy of a fragment reached both ways.
     */
    private Set<InteractionFragment> getSequenceFragments(Facet facet) {
        TreeIterator<EObject> iter = EcoreUtil.getAllContents(facet.getContents());
        Set<InteractionFragment> fragments = new HashSet<>();
        for (; iter.hasNext(); ) {
            EObject sub = iter.next();
            if (sub instanceof UMLSequenceDiagram) {
                // Pruning stops the walk from descending into the sequence diagram, since its
                // fragments are taken from the interaction directly.
                iter.prune();
                Interaction interaction = ((UMLSequenceDiagram) sub).getInteraction();
                fragments.addAll(interaction.getFragments());
                for (Lifeline lifeline : interaction.getLifelines()) {
                    // we have to remove dangling occurrences already set to lifeline
                    fragments.addAll(lifeline.getCoveredBys());
                }
            } else if (!(sub instanceof SysMLDiagram)) {
                iter.prune();
            }
        }
        return fragments;
    }

    /**
     * Collects JomtPresentation instances from every SysML diagram.
     */
    private Set<JomtPresentation> getJomtPresentations(Facet facet) {
        return collectPresentations(facet, SysMLDiagram.class, JomtPresentation.class);
    }

    /**
     * Collects note presentations from every SysML diagram.
     */
    private Set<NotePresentation> getNotePresentations(Facet facet) {
        return collectPresentations(facet, SysMLDiagram.class, NotePresentation.class);
    }

    /**
     * Collects object node presentations from activity diagrams.
     */
    private Set<ObjectNodePresentation> getObjectNodePresentations(Facet facet) {
        return collectPresentations(facet, UMLActivityDiagram.class, ObjectNodePresentation.class);
    }

    /**
     * Collects call behavior action presentations from activity diagrams.
     */
    private Set<CallBehaviorActionPresentation> getCallBehaviorActionPresentations(Facet facet) {
        return collectPresentations(facet, UMLActivityDiagram.class, CallBehaviorActionPresentation.class);
    }

    /**
     * Shared walk for the get*Presentations helpers. A diagram of the requested type contributes
     * its presentations filtered by class and is then pruned; other SysML diagrams are descended
     * into; everything else is pruned. For example, UMLActivityDiagram with ObjectNodePresentation
     * returns only the object node presentations listed directly by each activity diagram.
     */
    private <E extends Presentation, T extends UMLDiagram> Set<E> collectPresentations(Facet facet, Class<T> diagramType, Class<E> presentationType) {
        TreeIterator<EObject> iter = EcoreUtil.getAllContents(facet.getContents());
        Set<E> presentations = new HashSet<>();
        for (; iter.hasNext(); ) {
            EObject sub = iter.next();
            if (diagramType.isInstance(sub)) {
                iter.prune();
                for (E p : Iterables.filter(diagramType.cast(sub).getPresentations(), presentationType)) {
                    presentations.add(p);
                }
            } else if (!(sub instanceof SysMLDiagram)) {
                iter.prune();
            }
        }
        return presentations;
    }

    /**
     * Narrows the inherited model iterator to objects that are UML Models, dropping other
     * packages.
     */
    @Override
    public Iterator<? extends Model> getModels(final Facet facet) {
        return Iterators.filter(super.getModels(facet), Model.class);
    }

    /**
     * Prefers the root package found in the facet's resource set and returns it alone. When the
     * resource set or the root package cannot be found, the inherited root elements are returned.
     */
    @Override
    public Collection<EObject> getRootElements(Facet facet) {
        ResourceSet rs = UML2Util.getResourceSet(facet);
        if (rs != null) {
            org.eclipse.uml2.uml.Package rootPackage = SysMLModels.findRootPackage(rs);
            if (rootPackage != null) {
                return Collections.singletonList(rootPackage);
            }
        }
        return super.getRootElements(facet);
    }

    /**
     * Returns one iterator over the packaged elements of each Model directly in the facet. After
     * them it yields the root elements from getRootElements, followed by every facet content that
     * is not a Model. The root argument is not read.
     */
    public Iterator<? extends EObject> iterateElements(Facet facet, EObject root) {
        List<Iterator<? extends EObject>> itersList = new ArrayList<>();
        List<EObject> rootElements = new ArrayList<>();
        rootElements.addAll(getRootElements(facet));

        for (EObject rootElement : facet.getContents()) {
            if (rootElement instanceof Model) {
                itersList.add(((Model) rootElement).getPackagedElements().iterator());
            } else {
                rootElements.add(rootElement);
            }
        }
        // The list of root elements goes last, so callers see the packaged elements of each model
        // before the root and non-model objects.
        itersList.add(rootElements.iterator());
        return Iterators.concat(itersList.iterator());
    }

    /**
     * Recognizes the SysML model resource by the last segment of its URI, matching either of the
     * two model file names. A resource with no URI is never recognized.
     */
    protected boolean isSysMLModelResource(Resource res) {
        URI uri = res.getURI();
        if (uri != null) {
            String name = uri.lastSegment();
            return "sysml-model.auml".equals(name) || "sysml-model.axmi".equals(name);
        }
        return false;
    }

    /**
     * Resolves a default classifier by prefixing the key with sysml., so attribute.default_type
     * becomes sysml.attribute.default_type. The facet must contain a Model; without one, and with
     * assertions disabled, Optional.get throws NoSuchElementException.
     */
    public Classifier getSysMLClassifier(Facet facet, String type, boolean autoCreate) {
        Optional<Model> root = ElementFilters.filterByType(facet.getContents(), Model.class).findFirst();
        assert root.isPresent() : "The SysML Facet must have root model.";
        Model rootModel = root.get();
        ResourceSet resourceSet = rootModel.eResource().getResourceSet();
        return DefaultTypes.find("sysml." + type, resourceSet, rootModel, autoCreate);
    }

    /**
     * Selects a classifier for an owner and owning type, searching in the owner's nearest package
     * or else in the facet's root model.
     */
    public Classifier getOrCreateClassifier(Facet facet, Element owner, String owningType) {
        Optional<Model> root = ElementFilters.filterByType(facet.getContents(), Model.class).findFirst();
        assert root.isPresent() : "The SysML Facet must have root model.";
        org.eclipse.uml2.uml.Package rootPackage = root.get();
        if (owner != null && owner.getNearestPackage() != null) {
            rootPackage = owner.getNearestPackage();
        }
        Classifier classifier = selectClassifier(rootPackage, owner, owningType);
        // With no owning type, the classifier, or its first stereotype application when it has
        // any, gets a rename command executed on the command stack right away, not appended to a
        // compound command.
        if (owningType == null) {
            TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(classifier);
            Command renameCommand = NameCommands.createRenameCommand(editingDomain, Iterables.getFirst(classifier.getStereotypeApplications(), classifier), UMLPackage.Literals.NAMED_ELEMENT__NAME);
            editingDomain.getCommandStack().execute(renameCommand);
        }
        return classifier;
    }

    /**
     * Looks up the five SysML default-type keys without creating missing types, and collects the
     * classifiers that exist. When none exist it returns the shared immutable empty set instead of
     * the HashSet.
     */
    public Collection<? extends Classifier> getDefaultTypes(Facet facet) {
        Set<Classifier> types = new HashSet<>();
        Model model = Iterators.get(FacetUtil.iterate(facet, Model.class), 0, null);
        if (model != null) {
            ResourceSet resourceSet = model.eResource().getResourceSet();
            for (String type : Lists.newArrayList("sysml.attribute.default_type", "sysml.operation.param.default_type",
                    "sysml.constraint_parameters.default_type", "sysml.flow_properties.default_type", "sysml.values.default_type")) {
                Classifier classifier = DefaultTypes.find(type, resourceSet, model, false);
                if (classifier != null) {
                    types.add(classifier);
                }
            }
        }

        return types.isEmpty() ? Collections.emptySet() : types;
    }

    /**
     * Chooses the lookup by property kind. Value properties use getValueTypeIn, and kinds other
     * than null, FLOW, REFERENCE and VALUE use getBlockTypeIn. A port whose PortKind is
     * UNSPECIFIED under a null, FLOW or REFERENCE kind uses getPortTypeIn. Every other case,
     * including owners that are not properties, falls through to getClassifierIn.
     */
    private Classifier selectClassifier(org.eclipse.uml2.uml.Package rootPackage, Element owner, String owningType) {
        if (owner instanceof Property) {
            PropertyKind propertyKind = PropertyKind.kindOf((Property) owner);
            if (propertyKind == null || propertyKind == PropertyKind.FLOW || propertyKind == PropertyKind.REFERENCE) {
                if (owner instanceof Port && PortKind.of((Port) owner) == PortKind.UNSPECIFIED) {
                    return DefaultTypes.getPortTypeIn(rootPackage, owningType);
                }
            } else if (propertyKind == PropertyKind.VALUE) {
                return DefaultTypes.getValueTypeIn(rootPackage, owningType);
            } else {
                return DefaultTypes.getBlockTypeIn(rootPackage, owningType);
            }
        }
        return DefaultTypes.getClassifierIn(rootPackage, owningType);
    }

    /**
     * Default type for a new attribute, created if it does not exist yet. The property must belong
     * to a facet.
     */
    public Object getAttributeDefaultType(Property parent) {
        Facet facet = FacetUtil.getFacet(parent);
        assert facet != null : "The Facet is null.";
        return getSysMLClassifier(facet, "attribute.default_type", true);
    }

    /**
     * Default type for a new operation parameter, created on demand under the same facet
     * precondition.
     */
    public Object getParameterDefaultType(Parameter parent) {
        Facet facet = FacetUtil.getFacet(parent);
        assert facet != null : "The Facet is null.";
        return getSysMLClassifier(facet, "operation.param.default_type", true);
    }

    /**
     * Sets each item flow label's text to the text its ItemFlow computes, and leaves labels whose
     * model is not an ItemFlow untouched.
     */
    protected void upgradeItemFlowLabels(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        TreeIterator<EObject> iter = EcoreUtil.getAllContents(facet.getContents());
        while (iter.hasNext()) {
            EObject sub = iter.next();
            if (sub instanceof ItemFlowPresentation) {
                // Item flow presentations are pruned once their labels are handled; the walk only
                // descends through SysML diagrams to reach them.
                iter.prune();
                ItemFlowPresentation presentation = (ItemFlowPresentation) sub;
                for (LabelPresentation label : presentation.getLabels()) {
                    EObject model = label.getModel();
                    if (model instanceof ItemFlow) {
                        cc.append(SetCommand.create(editingDomain, label, JmodelPackage.Literals.LABEL_TEXT, ((ItemFlow) model).getLabelText()));
                    }
                }
            } else if (!(sub instanceof SysMLDiagram)) {
                iter.prune();
            }
        }
    }

    /**
     * Adjusts connectors and information flows for the given document version. Only connectors
     * with exactly two ends are changed. Below 20161102 the second end is moved to the front and
     * the sources and targets of information flows are swapped. At exactly 20161102 the
     * partWithPort values of the two ends are swapped and the end order may be reversed.
     */
    protected void upgradeConnectorEnds(EditingDomain editingDomain, Facet facet, CompoundCommand cc, int documentVersion) {
        TreeIterator<EObject> iter = EcoreUtil.getAllContents(facet.getContents());
        while (iter.hasNext()) {
            EObject sub = iter.next();
            if (sub instanceof Connector) {
                Connector ele = (Connector) sub;
                List<ConnectorEnd> ends = ele.getEnds();
                if (ends.size() != 2) {
                    continue;
                }
                // Moving the second end to index 0 reverses a two-end list, for example [e1, e2]
                // becomes [e2, e1].
                if (documentVersion < 20161102) {
                    cc.append(MoveCommand.create(editingDomain, ele, UMLPackage.Literals.CONNECTOR__END,
                            ends.get(1), 0));
                }
                if (documentVersion == 20161102) {
                    // swap the part-with-port of both ends and restore the end order matching the association
                    ConnectorEnd source = ends.get(0);
                    ConnectorEnd target = ends.get(1);
                    Property sourcePart = source.getPartWithPort();
                    Property targetPart = target.getPartWithPort();
                    // The swap is skipped only when both ends lack a part with port; if exactly
                    // one has one, it moves to the other end and the first end's value becomes
                    // null.
                    if (sourcePart != null || targetPart != null) {
                        cc.append(SetCommand.create(editingDomain, source,
                                UMLPackage.Literals.CONNECTOR_END__PART_WITH_PORT, targetPart));
                        cc.append(SetCommand.create(editingDomain, target,
                                UMLPackage.Literals.CONNECTOR_END__PART_WITH_PORT, sourcePart));
                    }

                    // The association's member-end types are reversed and compared with the types
                    // of the connector end roles. For example, member ends typed [A, B] become [B,
                    // A]; if the roles are typed [B, A], the ends are moved so they follow the
                    // association order again.
                    Association association = ele.getType();
                    if (association != null) {
                        List<Type> types = association.getMemberEnds().stream().map(TypedElement::getType).collect(Collectors.toList());
                        Collections.reverse(types);
                        List<Type> endTypes = ends.stream()
                                .map(ConnectorEnd::getRole)
                                .map(TypedElement::getType).collect(Collectors.toList());
                        if (types.size() == 2 && Objects.equals(types, endTypes)) {
                            cc.append(MoveCommand.create(editingDomain, ele, UMLPackage.Literals.CONNECTOR__END, ends.get(1), 0));
                        }
                    }
                }
            } else if (sub instanceof InformationFlow) {
                if (documentVersion < 20161102) {
                    InformationFlow ele = (InformationFlow) sub;
                    EList<NamedElement> srcs = ele.getInformationSources();
                    EList<NamedElement> targets = ele.getInformationTargets();
                    // The copies take a snapshot before any command runs. Without them, the first
                    // SetCommand would change the live source list, and the second would then set
                    // the targets from the already replaced sources.
                    ArrayList<NamedElement> srcCopy = Lists.newArrayList(srcs);
                    ArrayList<NamedElement> targetCopy = Lists.newArrayList(targets);
                    cc.append(SetCommand.create(editingDomain, ele,
                            UMLPackage.Literals.INFORMATION_FLOW__INFORMATION_SOURCE, targetCopy));
                    cc.append(SetCommand.create(editingDomain, ele,
                            UMLPackage.Literals.INFORMATION_FLOW__INFORMATION_TARGET, srcCopy));
                }
            } else if (!(sub instanceof Element)) {
                iter.prune();
            }
        }
    }

    /**
     * Reattaches constraints and dependencies to the package that is their first Package client.
     * Interval constraints are skipped. A constraint whose first constrained Dependency has such a
     * package not yet owning it becomes an owned rule of that package. Every other constraint is
     * deleted, but only if the delete command can execute.
     */
    protected void upgradeConstraintOwners(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        TreeIterator<EObject> iter = EcoreUtil.getAllContents(facet.getContents());
        while (iter.hasNext()) {
            EObject sub = iter.next();
            if (sub instanceof IntervalConstraint) {
                iter.prune();
            } else if (sub instanceof Constraint) {
                iter.prune();
                Constraint constraint = (Constraint) sub;
                Dependency d = Iterables.getFirst(Iterables.filter(constraint.getConstrainedElements(), Dependency.class), null);
                if (d != null) {
                    org.eclipse.uml2.uml.Package p = Iterables.getFirst(Iterables.filter(d.getClients(), org.eclipse.uml2.uml.Package.class), null);
                    // The containment check uses the model state at build time; the dependency's
                    // own AddCommand, appended later in this walk, has not run yet.
                    if (p != null && !p.getPackagedElements().contains(d)) {
                        cc.append(AddCommand.create(editingDomain, p, UMLPackage.Literals.NAMESPACE__OWNED_RULE, constraint));
                    } else {
                        cc.appendIfCanExecute(new DeleteConstraintCommand(editingDomain, constraint));
                    }
                } else {
                    cc.appendIfCanExecute(new DeleteConstraintCommand(editingDomain, constraint));
                }
            } else if (sub instanceof Dependency) {
                // A dependency is moved into its first Package client only when that package does
                // not already own it; a dependency without a package client is left alone.
                iter.prune();
                Dependency dep = (Dependency) sub;
                org.eclipse.uml2.uml.Package p = Iterables.getFirst(Iterables.filter(dep.getClients(), org.eclipse.uml2.uml.Package.class), null);
                if (p != null && !p.getPackagedElements().contains(dep)) {
                    cc.append(AddCommand.create(editingDomain, p, UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT, dep));
                }
            } else if (!(sub instanceof Element)) {
                iter.prune();
            }
        }
    }

    /**
     * Sets the URI of the first SysML profile found directly in the facet contents to the facet's
     * profile URI; the break leaves any further SysML profiles unchanged.
     */
    protected void upgradeProfileUri(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        for (Profile profile : Iterables.filter(facet.getContents(), Profile.class)) {
            if (SysMLProfiles.isSysMLProfile(profile)) {
                cc.append(SetCommand.create(editingDomain, profile, UMLPackage.Literals.PACKAGE__URI, SysMLProfiles.getProfileUri(facet)));
                break;
            }
        }
    }

    /**
     * Collects generalization and containment groups with fewer than two members from structure
     * diagrams and removes them all with one command.
     */
    private void removeEmptyGroupPresentations(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        TreeIterator<EObject> iter = EcoreUtil.getAllContents(facet.getContents());
        Set<Presentation> removings = new HashSet<>();
        while (iter.hasNext()) {
            EObject sub = iter.next();
            if (sub instanceof UMLStructureDiagram) {
                iter.prune();
                UMLStructureDiagram diagram = (UMLStructureDiagram) sub;
                for (Presentation item : diagram.getPresentations()) {
                    if (item instanceof GeneralizationGroupPresentation) {
                        GeneralizationGroupPresentation genGroup = (GeneralizationGroupPresentation) item;
                        // generalizationGroup does not have any parent or any child.
                        if (genGroup.getMembers().size() < 2) {
                            removings.add(genGroup);
                        }
                    } else if (item instanceof ContainmentGroupPresentation) {
                        ContainmentGroupPresentation containmentGroup = (ContainmentGroupPresentation) item;
                        // containment does not have child
                        if (containmentGroup.getMembers().size() < 2) {
                            removings.add(containmentGroup);
                        }
                    }
                }
            } else if (!(sub instanceof SysMLDiagram)) {
                iter.prune();
            }
        }
        if (!removings.isEmpty()) {
            cc.append(RemoveCommands.removeElements(editingDomain, removings));
        }
    }

    /**
     * Separates executions that can be repaired from fragments that must be removed. Every
     * dangling execution occurrence is removed.
     */
    private void removeDanglingExecutions(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        List<InteractionFragment> removings = new ArrayList<>();
        Set<InteractionFragment> execFragments = getDanglingExecutionFragments(facet);
        for (InteractionFragment fragment : execFragments) {
            if (fragment instanceof BehaviorExecutionSpecification) {
                BehaviorExecutionSpecification execution = (BehaviorExecutionSpecification) fragment;
                // a shown execution on a lifeline gets its missing occurrences back, any other is removed
                if (PresentationLookup.findPresentations(fragment, ExecutionSpecificationPresentation.class).iterator().hasNext()) {
                    // A shown execution that covers no lifeline cannot receive occurrences, so it
                    // is removed. Otherwise its first covered lifeline receives the missing start
                    // or finish.
                    if (fragment.getCovereds().isEmpty()) {
                        removings.add(fragment);
                    } else {
                        cc.append(createExecutionOccurrenceCommand(editingDomain, fragment.getCovereds().get(0), execution));
                    }
                } else {
                    removings.add(fragment);
                }
            } else if (fragment instanceof ExecutionOccurrenceSpecification) {
                removings.add(fragment);
            }
        }
        if (!removings.isEmpty()) {
            // All removals go into one command after the loop, so repair commands for executions
            // are appended before it.
            cc.append(RemoveCommands.removeElements(editingDomain, removings));
        }
    }

    /**
     * Removes every message occurrence that its message no longer names as send or receive event,
     * using one command.
     */
    private void removeDanglingMessageOccurrences(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        Set<InteractionFragment> removings = getDanglingMessageFragments(facet);
        if (!removings.isEmpty()) {
            cc.append(RemoveCommands.removeElements(editingDomain, removings));
        }
    }

    /**
     * Brings activity partitions in line with the diagrams. Every pin with partitions has them
     * unset. Each edge's partitions are set to the ones ActivityEdgeUtil computes, or unset when
     * none are computed.
     */
    private void fixActivityPartitions(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        TreeIterator<EObject> iter = EcoreUtil.getAllContents(facet.getContents());
        while (iter.hasNext()) {
            EObject sub = iter.next();
            if (sub instanceof PinPresentation) {
                iter.prune();
                PinPresentation presentation = (PinPresentation) sub;
                // The cast assumes every pin presentation's model is a Pin.
                Pin pin = (Pin) presentation.getModel();
                if (!pin.getInPartitions().isEmpty()) {
                    cc.append(SetCommand.create(editingDomain, pin, UMLPackage.Literals.ACTIVITY_NODE__IN_PARTITION,
                            SetCommand.UNSET_VALUE));
                }
            } else if (sub instanceof ActivityEdgePresentation) {
                iter.prune();
                ActivityEdgePresentation presentation = (ActivityEdgePresentation) sub;
                ActivityEdge edge = (ActivityEdge) presentation.getModel();
                List<?> partitions = ActivityEdgeUtil.getPartitions(edge);
                // Size and containment together detect any difference. For example, current [P1]
                // against computed [P1, P2] differs in size, and current [P1, P2] against [P1, P3]
                // fails containsAll.
                if (edge.getInPartitions().size() != partitions.size() || !edge.getInPartitions().containsAll(partitions)) {
                    cc.append(SetCommand.create(editingDomain, edge, UMLPackage.Literals.ACTIVITY_EDGE__IN_PARTITION,
                            !partitions.isEmpty() ? partitions : SetCommand.UNSET_VALUE));
                }
            } else if (!(sub instanceof SysMLActivityDiagram)) {
                iter.prune();
            }
        }
    }

    /**
     * Unsets the location of every activity parameter node's rectangle unless it is exactly (0,
     * 0). A null location does not equal ZERO, so it also receives an unset command.
     */
    private void resetParameterNodeLocations(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        final Point2D ZERO = new Point2D(0.0, 0.0);
        TreeIterator<EObject> iter = EcoreUtil.getAllContents(facet.getContents());
        while (iter.hasNext()) {
            EObject sub = iter.next();
            if (sub instanceof ActivityParameterNodePresentation) {
                iter.prune();
                ActivityParameterNodePresentation presentation = (ActivityParameterNodePresentation) sub;
                RectPresentation rect = presentation.getRectPresentation();
                if (rect != null && !Objects.equals(rect.getLocation(), ZERO)) {
                    cc.append(SetCommand.create(editingDomain, rect, JmodelPackage.Literals.LOCATION, SetCommand.UNSET_VALUE));
                }
            } else if (!(sub instanceof SysMLActivityDiagram)) {
                iter.prune();
            }
        }
    }

    /**
     * Scans the seven SysML diagram kinds and detaches presentations that shouldRemovePresentation
     * rejects. The check may also append stereotype visibility commands to cc, which then come
     * before the detach command.
     */
    private void removeInvalidPresentations(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        List<Presentation> removings = new ArrayList<>();
        TreeIterator<EObject> iter = EcoreUtil.getAllContents(facet.getContents());
        while (iter.hasNext()) {
            EObject sub = iter.next();
            if (sub instanceof SysMLBlockDefinitionDiagram || sub instanceof SysMLRequirementDiagram ||
                    sub instanceof SysMLUseCaseDiagram || sub instanceof SysMLInternalBlockDiagram ||
                    sub instanceof SysMLParametricDiagram || sub instanceof SysMLActivityDiagram ||
                    sub instanceof SysMLSequenceDiagram) {
                iter.prune();
                UMLDiagram diagram = (UMLDiagram) sub;
                List<Presentation> presentations = diagram.getPresentations();
                for (Presentation presentation : presentations) {
                    if (shouldRemovePresentation(editingDomain, diagram, presentation, cc)) {
                        removings.add(presentation);
                    }
                }
            } else if (!(sub instanceof SysMLDiagram)) {
                iter.prune();
            }
        }

        if (!removings.isEmpty()) {
            // Detaching runs as one recording command that sets each presentation's parent to
            // null, rather than one RemoveCommand per presentation.
            Command command = new RecordingCommand((TransactionalEditingDomain) editingDomain) {
                @Override
                protected void doExecute() {
                    for (Presentation presentation : removings) {
                        presentation.setParent((Notifier) null, null);
                    }
                }
            };

            cc.append(command);
        }
    }

    /**
     * Decides, per diagram family, whether a presentation should be dropped, and may append a
     * visibility change to cc for presentations that are kept. Any combination not handled below
     * returns false.
     */
    private boolean shouldRemovePresentation(EditingDomain editingDomain, UMLDiagram diagram, Presentation presentation, CompoundCommand cc) {
        if (diagram instanceof SysMLBlockDefinitionDiagram || diagram instanceof SysMLRequirementDiagram ||
                diagram instanceof SysMLUseCaseDiagram) {
            // On block definition, requirement and use case diagrams, instance presentations whose
            // model is not an InstanceSpecification are kept. Unresolved or empty instances are
            // kept with their stereotype shown. Other instances are removed exactly when
            // InstanceRules.findDefinition returns non-null.
            if (presentation instanceof InstanceSpecificationPresentation) {
                if (!(presentation.getModel() instanceof InstanceSpecification)) {
                    return false;
                }

                InstanceSpecification ele = (InstanceSpecification) presentation.getModel();
                if (SysMLModels.isUnresolvedInstance(ele) || SysMLModels.isEmptyInstance(ele)) {
                    cc.append(SetCommand.create(editingDomain, presentation, JmodelPackage.Literals.STEREOTYPE_VISIBLE, true));
                    return false;
                }

                return InstanceRules.findDefinition(ele) != null;
            }
        } else if (diagram instanceof SysMLInternalBlockDiagram || diagram instanceof SysMLParametricDiagram) {
            // On internal block and parametric diagrams, a part showing its stereotype is kept
            // with the stereotype hidden when its element is a Class and its label is non-empty.
            // Otherwise it is removed.
            if (presentation instanceof PartPresentation && presentation.isStereotypeVisible()) {
                if (presentation.getElement() instanceof org.eclipse.uml2.uml.Class && !presentation.getLabel().isEmpty()) {
                    cc.append(SetCommand.create(editingDomain, presentation, JmodelPackage.Literals.STEREOTYPE_VISIBLE, false));
                    return false;
                } else {
                    // an invalid part with none type
                    return true;
                }
            }
        } else if (diagram instanceof SysMLActivityDiagram) {
            // On SysML activity diagrams, every object node presentation is removed.
            if (presentation instanceof ObjectNodePresentation) {
                return true;
            }
        } else if (diagram instanceof SysMLSequenceDiagram) {
            // On sequence diagrams, a lifeline presentation showing its stereotype, backed by a
            // Lifeline with a non-empty label, is kept with its stereotype hidden; every other
            // lifeline presentation is kept unchanged.
            if (presentation instanceof LifelinePresentation && presentation.isStereotypeVisible()) {
                if (presentation.getElement() instanceof Lifeline && !presentation.getLabel().isEmpty()) {
                    cc.append(SetCommand.create(editingDomain, presentation, JmodelPackage.Literals.STEREOTYPE_VISIBLE, false));
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Removes constraints whose first constrained element is a Generalization. The break ends the
     * loop after the first element, so later constrained elements are never inspected. Interval
     * and interaction constraints are skipped, and UniqueEList keeps each constraint at most once.
     */
    private void removeGeneralizationConstraints(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        List<EObject> removings = new UniqueEList.FastCompare<EObject>();
        final TreeIterator<EObject> iter = EcoreUtil.getAllContents(facet.getContents());

        while (iter.hasNext()) {
            EObject sub = iter.next();
            if (sub instanceof IntervalConstraint || sub instanceof InteractionConstraint) {
                iter.prune();
            } else if (sub instanceof Constraint) {
                for (Element ele : ((Constraint) sub).getConstrainedElements()) {
                    if (ele instanceof Generalization) {
                        removings.add(sub);
                    }
                    break;
                }
                // Constraints are pruned after inspection, so nothing nested inside a constraint
                // is visited.
                iter.prune();
            } else if (!(sub instanceof Element)) {
                iter.prune();
            }
        }
        if (!removings.isEmpty()) {
            cc.append(RemoveCommands.removeElements(editingDomain, removings));
        }
    }

    /**
     * Unsets the classifier behavior of every behaviored classifier that has one set. The walk
     * descends only through namespaces, so content below non-namespace objects is never visited.
     */
    private void unsetClassifierBehaviors(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        final TreeIterator<EObject> iter = EcoreUtil.getAllContents(facet.getContents());
        while (iter.hasNext()) {
            EObject eobj = iter.next();
            if (eobj instanceof BehavioredClassifier) {
                if (eobj.eIsSet(UMLPackage.Literals.BEHAVIORED_CLASSIFIER__CLASSIFIER_BEHAVIOR)) {
                    cc.append(SetCommand.create(editingDomain, eobj,
                            UMLPackage.Literals.BEHAVIORED_CLASSIFIER__CLASSIFIER_BEHAVIOR, SetCommand.UNSET_VALUE));
                }
            } else if (!(eobj instanceof Namespace)) {
                iter.prune();
            }
        }
    }

    /**
     * Hides the stereotype on instance presentations whose element is an Actor or Interface
     * without applied stereotypes. Only requirement, block definition and use case diagrams
     * directly in the facet contents are examined, because every visited object is pruned.
     */
    private void upgradeActorInterfaceInstances(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        final TreeIterator<EObject> iter = EcoreUtil.getAllContents(facet.getContents());
        while (iter.hasNext()) {
            EObject eobj = iter.next();
            if (!(eobj instanceof SysMLRequirementDiagram
                    || eobj instanceof SysMLBlockDefinitionDiagram
                    || eobj instanceof SysMLUseCaseDiagram)) {
                iter.prune();
                continue;
            }
            iter.prune();
            SysMLDiagram diagram = (SysMLDiagram) eobj;
            for (Presentation presentation : diagram.getPresentations()) {
                if (presentation instanceof InstanceSpecificationPresentation && presentation.isStereotypeVisible()) {
                    Element owner = presentation.getElement();
                    if (owner instanceof Actor || owner instanceof Interface) {
                        // An actor or interface that has its own applied stereotypes keeps the
                        // stereotype visible.
                        if (!owner.getAppliedStereotypes().isEmpty()) {
                            // keep it
                            continue;
                        }

                        cc.append(SetCommand.create(editingDomain, presentation, JmodelPackage.Literals.STEREOTYPE_VISIBLE, false));
                    }
                }
            }
        }
    }

    /**
     * Shows the SysML.Block stereotype on plain block presentations in requirement, block
     * definition and use case diagrams directly in the facet contents. The predicate needs a
     * BlockPresentation of a Class whose related elements are all Blocks other than interface or
     * constraint blocks; allMatch also accepts a class with no related elements.
     */
    private void upgradeBlockPresentations(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        Predicate<Presentation> predicate = p -> p instanceof BlockPresentation && p.getModel() instanceof org.eclipse.uml2.uml.Class
                && ElementUtil.getRelatedElements(p.getModel())
                .stream().allMatch(c -> c instanceof Block && !(c instanceof InterfaceBlock) && !(c instanceof ConstraintBlock));
        final TreeIterator<EObject> iter = EcoreUtil.getAllContents(facet.getContents());
        while (iter.hasNext()) {
            EObject eobj = iter.next();
            if (!(eobj instanceof SysMLRequirementDiagram || eobj instanceof SysMLBlockDefinitionDiagram || eobj instanceof SysMLUseCaseDiagram)) {
                iter.prune();
                continue;
            }
            iter.prune();
            SysMLDiagram diagram = (SysMLDiagram) eobj;
            // A presentation qualifies only when its stereotype is hidden, its names lack
            // SysML.Block and its class has exactly one applied stereotype.
            List<Presentation> presentations = diagram.getPresentations().stream()
                    .filter(predicate)
                    .filter(p -> !p.isStereotypeVisible() && !p.getStereotypeNames().contains("SysML.Block")
                            && ((org.eclipse.uml2.uml.Class) p.getModel()).getAppliedStereotypes().size() == 1)
                    .collect(Collectors.toList());
            for (Presentation p : presentations) {
                cc.append(SetCommand.create(editingDomain, p, JmodelPackage.Literals.STEREOTYPE_VISIBLE, true));
                cc.append(AddCommand.create(editingDomain, p, JmodelPackage.Literals.STEREOTYPE_NAMES, "SysML.Block"));
            }
        }
    }

    /**
     * Makes features of blocks and value types public and makes their properties composite. A
     * candidate is an Operation, or a Property without an association, whose owner has a related
     * Block or ValueType.
     */
    private void upgradeBlockFeatures(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        Predicate<EObject> predicate = eobj -> {
            if ((eobj instanceof Property && ((Property) eobj).getAssociation() == null) || eobj instanceof Operation) {
                for (EObject relatedElement : ElementUtil.getRelatedElements(((Element) eobj).getOwner())) {
                    if (relatedElement instanceof Block || relatedElement instanceof ValueType) {
                        return true;
                    }
                }
            }
            return false;
        };
        final TreeIterator<EObject> iter = EcoreUtil.getAllContents(facet.getContents());
        while (iter.hasNext()) {
            EObject eObj = iter.next();
            if (predicate.test(eObj)) {
                if (eObj instanceof Property) {
                    Property prop = (Property) eObj;
                    // Only properties get an aggregation change, and only when they are not
                    // already composite.
                    if (prop.getAggregation() != AggregationKind.COMPOSITE_LITERAL) {
                        cc.append(SetCommand.create(editingDomain, prop,
                                UMLPackage.Literals.PROPERTY__AGGREGATION, AggregationKind.COMPOSITE_LITERAL));
                    }
                }
                NamedElement namedElement = (NamedElement) eObj;
                // Visibility is set explicitly when it is unset, even if it would already read as
                // public, as well as when it is anything other than public.
                if (!namedElement.isSetVisibility() || namedElement.getVisibility() != VisibilityKind.PUBLIC_LITERAL) {
                    cc.append(SetCommand.create(editingDomain, namedElement,
                            UMLPackage.Literals.NAMED_ELEMENT__VISIBILITY, VisibilityKind.PUBLIC_LITERAL));
                }
            } else if (!(eObj instanceof Element)) {
                iter.prune();
            }
        }
    }

    /**
     * Clears the highlight flag on every highlighted presentation found in or below SysML
     * diagrams. Presentations are not pruned, so nested presentations are reached as well.
     */
    private void resetHighlights(EditingDomain editingDomain, Facet facet, CompoundCommand cc) {
        final TreeIterator<EObject> iter = EcoreUtil.getAllContents(facet.getContents());
        while (iter.hasNext()) {
            EObject eObj = iter.next();
            if (eObj instanceof Presentation) {
                Presentation presentation = (Presentation) eObj;
                if (presentation.isHighlighted()) {
                    cc.append(SetCommand.create(editingDomain, presentation, JmodelPackage.Literals.HIGHLIGHTED,
                            false));
                }
            } else if (!(eObj instanceof SysMLDiagram)) {
                iter.prune();
            }
        }
    }
}
