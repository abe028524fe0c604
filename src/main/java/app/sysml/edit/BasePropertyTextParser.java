package app.sysml.edit;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * Parses inline edit text of properties, "name : type = default {modifiers}"; other named
 * elements take the text as their name.
 */
public class BasePropertyTextParser {

  /** Groups: 1 name, 2 type, 3 default value, 4 modifiers in braces. */
  private static final Pattern PROPERTY_PATTERN =
      Pattern.compile("\\s*([^:{=]*?)\\s*(?::\\s*([^{=]*?))?\\s*(?:=\\s*([^{]*?))?\\s*(\\{.*\\})?\\s*");

  /**
   * Applies the text to the element.
   *
   * @param element the element
   * @param newText the text
   */
  public void applyText(final EObject element, final String newText) {
    // A text with an unclosed brace, such as "a {b", does not match the pattern.
    final Matcher matcher = PROPERTY_PATTERN.matcher(newText);
    // A Property whose text does not match falls to the next branch, since it is a NamedElement,
    // and takes the whole trimmed text as its name.
    if (element instanceof Property && matcher.matches()) {
      final Property property = (Property) element;
      // Group 1 is never null but may be empty, so ": Integer" sets the name to "".
      property.setName(matcher.group(1));
      applyType(property, matcher, 2);
      applyDefaultValue(property, matcher, 3);
      applyModifiers(property, matcher, 4);
    } else if (element instanceof NamedElement) {
      ((NamedElement) element).setName(newText.trim());
    }
  }

  /**
   * Sets the type named by the group: by qualified name, else the first type of that name in the
   * property's model. An empty group unsets the type; a name that is found nowhere leaves it.
   */
  protected void applyType(final Property property, final Matcher matcher, final int groupIndex) {
    // The group is null when there is no colon; ":" with nothing after it gives "".
    final String name = matcher.group(groupIndex) == null ? null : matcher.group(groupIndex).trim();
    if (name == null) {
      return;
    } else if (name.isEmpty()) {
      property.setType(null);
      return;
    }
    // Case-sensitive lookup by qualified name across the resource set; the first hit wins. The
    // property must be in a resource of a resource set here.
    for (final NamedElement type : UMLUtil.findNamedElements(property.eResource().getResourceSet(), name, false, UMLPackage.Literals.TYPE)) {
      property.setType((Type) type);
      return;
    }
    // Falls back to a type with this simple name anywhere in the property's own model, taking the
    // first one in containment order.
    for (final Iterator<EObject> contents = property.getModel().eAllContents(); contents.hasNext();) {
      final EObject content = contents.next();
      if (content instanceof Type && name.equals(((Type) content).getName())) {
        property.setType((Type) content);
        return;
      }
    }
  }

  /**
   * Sets the default value of the group, when there is one.
   */
  protected void applyDefaultValue(final Property property, final Matcher matcher, final int groupIndex) {
    // No "=" leaves the default as it is; "x =" with nothing after it passes "" and clears the
    // default.
    if (matcher.group(groupIndex) != null) {
      DefaultValueUtil.setDefaultValue(property, matcher.group(groupIndex).trim());
    }
  }

  /**
   * Sets the modifiers of the group, "{readOnly, ordered, unique}": a modifier that is named is
   * set, one that is not is cleared; no group leaves them.
   */
  protected void applyModifiers(final Property property, final Matcher matcher, final int groupIndex) {
    final String group = matcher.group(groupIndex);
    if (group == null) {
      return;
    }
    // Braces and whitespace are stripped before splitting, so "{ readOnly , ordered }" gives
    // [readOnly, ordered], and "{}" gives [""], which clears readOnly and ordered.
    final List<String> modifiers = Arrays.asList(group.replaceAll("[{}\\s]", "").split(","));
    property.setIsReadOnly(modifiers.contains("readOnly"));
    property.setIsOrdered(modifiers.contains("ordered"));
    // Unique is the default, so only "nonunique" clears it; naming "unique" changes nothing.
    property.setIsUnique(!modifiers.contains("nonunique"));
  }
}
