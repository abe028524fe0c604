/*
 * Swaps in the SysML item providers for information flows, instance specifications, interactions,
 * ports and properties. Other kinds are left to the UML factory.
 */
package net.dalvavo.sysml15.sysml.provider;

import net.dalvavo.uml2.uml.provider.UMLItemProviderAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;

public class SysMLAdapterFactory extends UMLItemProviderAdapterFactory {

	protected boolean isSysMLType(Object type) {
		// An identity check, so only that exact Class object counts.
		return type == net.dalvavo.sysml15.sysml.SysMLProjectUpgrader.class;
	}

	public Adapter createInformationFlowAdapter() {
		// Each create method builds its provider on the first request and stores it in the
		// inherited field, so the same instance adapts every element of that kind.
		if (informationFlowItemProvider == null) {
			informationFlowItemProvider = new InformationFlowItemProvider(this);
		}
		return informationFlowItemProvider;
	}

	public Adapter createInstanceSpecificationAdapter() {
		if (instanceSpecificationItemProvider == null) {
			instanceSpecificationItemProvider = new InstanceSpecificationItemProvider(this);
		}
		return instanceSpecificationItemProvider;
	}

	public Adapter createInteractionAdapter() {
		if (interactionItemProvider == null) {
			interactionItemProvider = new InteractionItemProvider(this);
		}
		return interactionItemProvider;
	}

	public Adapter createPortAdapter() {
		if (portItemProvider == null) {
			portItemProvider = new PortItemProvider(this);
		}
		return portItemProvider;
	}

	public Adapter createPropertyAdapter() {
		if (propertyItemProvider == null) {
			propertyItemProvider = new PropertyItemProvider(this);
		}
		return propertyItemProvider;
	}
}
