/*
 * Adds the keyword interaction to the labels of plain UML interactions, keeping the keywords the
 * UML provider supplies.
 */
package net.dalvavo.sysml15.sysml.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.dalvavo.uml2.uml.provider.UMLInteractionItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.UMLPackage;

public class InteractionItemProvider extends UMLInteractionItemProvider {
	public InteractionItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public InteractionItemProvider(AdapterFactory adapterFactory, ItemProviderAdapter elementItemProviderAdapter) {
		super(adapterFactory, elementItemProviderAdapter);
	}

	@Override
	protected Collection<String> getKeywords(Element element, Object model) {
		// Copied into a new list so the superclass's collection is left as it was when the keyword
		// is appended.
		List<String> keywords = new ArrayList<String>(super.getKeywords(element, model));
        // This is an exact EClass match, so an element whose EClass is a subclass of Interaction
        // gets no extra keyword.
        if (element.eClass() == UMLPackage.Literals.INTERACTION) {
            keywords.add("interaction");
        }
        return keywords;
	}
}
