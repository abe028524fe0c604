/*
 * Extends the UML information flow provider so that edits keep an attached ItemFlow stereotype's
 * item property consistent. Renames and removals from the conveyed list are wrapped in compound
 * commands. Each one runs the normal edit first and then, inside the same command, unsets the item
 * property when it no longer matches. Flows without an ItemFlow application follow the plain UML
 * behaviour.
 */
package net.dalvavo.sysml15.sysml.provider;

import app.sysml.edit.InformationFlowDescriptorDecorator;
import app.sysml.edit.ItemFlowHelper;

import java.util.Collection;
import java.util.Objects;

import net.dalvavo.sysml15.sysml.portsandflows.ItemFlow;
import net.dalvavo.sysml15.sysml.portsandflows.PortsAndFlowsPackage;
import net.dalvavo.uml2.uml.provider.UMLInformationFlowItemProvider;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.uml2.uml.InformationFlow;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLUtil;

public class InformationFlowItemProvider extends UMLInformationFlowItemProvider {
	public InformationFlowItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public InformationFlowItemProvider(AdapterFactory adapterFactory, ItemProviderAdapter elementItemProviderAdapter) {
		super(adapterFactory, elementItemProviderAdapter);
	}

	@Override
	protected Command createSetCommand(EditingDomain domain, final EObject owner, final EStructuralFeature feature, Object value) {
	    // 名前の変更時: Propertyならアイテムプロパティとして設定し、それ以外は名前が一致しなくなったアイテムプロパティを解除する
		if (feature == UMLPackage.Literals.NAMED_ELEMENT__NAME) {
			// Only name sets reach this cast, so the owner is taken to be an InformationFlow.
			final InformationFlow informationFlow = (InformationFlow) owner;
			final ItemFlow itemFlow =
					UMLUtil.getStereotypeApplication(informationFlow, ItemFlow.class);
			if (itemFlow != null) {
				// A Property value becomes a set of the item property, but only if it is among
				// this flow's candidates. Otherwise the request falls through to the ordinary set
				// at the end.
				if (value instanceof Property) {
					if (ItemFlowHelper.getItemPropertyCandidates(itemFlow).contains(value)) {
					    return SetCommand.create(domain, itemFlow, PortsAndFlowsPackage.Literals.ITEM_FLOW__ITEM_PROPERTY, value);
					}
				} else {
				    CompoundCommand command = new CompoundCommand() {
						@Override
						public void execute() {
							// The rename runs first so the comparison below sees the new flow
							// name. The unset is appended to this compound command, so undoing it
							// reverts both steps.
							super.execute();

							Property itemProperty = itemFlow.getItemProperty();
							if (itemProperty != null) {
								// Objects.equals lets a null property name or a null flow name be
								// compared without error.
								if (!Objects.equals(itemProperty.getName(), informationFlow.getName())) {
									appendAndExecute(SetCommand.create(domain, itemFlow,
											PortsAndFlowsPackage.Literals.ITEM_FLOW__ITEM_PROPERTY, SetCommand.UNSET_VALUE));
								}
							}
						}
				    };
					command.append(super.createSetCommand(domain, owner, feature, value));

					return command;
				}
			}
		}

		return super.createSetCommand(domain, owner, feature, value);
	}

	@Override
	protected Command createRemoveCommand(EditingDomain domain,
			final EObject owner, final EStructuralFeature feature,
			Collection<?> collection) {
	    // conveyedからアイテムプロパティの型が外れたらアイテムプロパティを解除する
		if (feature == UMLPackage.Literals.INFORMATION_FLOW__CONVEYED) {
			final InformationFlow informationFlow = (InformationFlow) owner;
			final ItemFlow itemFlow =
					UMLUtil.getStereotypeApplication(informationFlow, ItemFlow.class);
			if (itemFlow != null) {
			    CompoundCommand command = new CompoundCommand() {
					@Override
					public void execute() {
						// The removal runs first so that getConveyeds reflects the new list. If
						// the item property's type is no longer conveyed, the item property is
						// unset.
						super.execute();

						Property itemProperty =
							    itemFlow.getItemProperty();
						if (itemProperty != null) {
							if (!informationFlow.getConveyeds().contains(itemProperty.getType())) {
								appendAndExecute(SetCommand.create(domain, itemFlow,
										PortsAndFlowsPackage.Literals.ITEM_FLOW__ITEM_PROPERTY, SetCommand.UNSET_VALUE));
							}
						}
					}
			    };
				command.append(super.createRemoveCommand(domain, owner, feature, collection));

				return command;
			}
		}

		return super.createRemoveCommand(domain, owner, feature, collection);
	}

	/**
	 * Wraps each information flow property row in the application's decorator built around the
	 * original descriptor.
	 */
	protected IItemPropertyDescriptor decorateInformationFlowDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
		return new InformationFlowDescriptorDecorator(itemPropertyDescriptor);
	}
}
