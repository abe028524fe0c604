/*
 * Parses the edited label text of a flow property and writes its direction, name, stereotypes,
 * type, default value and modifiers back onto the UML property. applyText tries three regular
 * expressions, richest first, and stops at the first that matches the whole text. Text that
 * matches none, or a property that is not a flow property, goes to the superclass parser. Leading
 * stereotype labels are split off the name, and the property's stereotypes are then brought in
 * line by removing extras before applying missing ones.
 */
package app.sysml.edit;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.dalvavo.sysml15.sysml.portsandflows.FlowDirection;
import net.dalvavo.sysml15.sysml.portsandflows.FlowProperty;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.util.UMLUtil;

public class PropertyTextParser extends BasePropertyTextParser {

  /**
   * Each keyword must be followed by whitespace, so "inside : T" yields no direction and the name
   * "inside"; matching ignores case, which is why applyDirection lower-cases the keyword.
   */
  protected static final String directionPrefixPattern = "\\s*(in\\s|out\\s|inout\\s)?";
  /**
   * Groups: 1 direction, 2 name with any stereotype labels, 3 type, 4 default value after '=', 5
   * braced modifiers; for "out speed : Real = 0 {readOnly}" they hold "out ", "speed ", "Real ",
   * "0 " and "{readOnly}", so greedy groups can keep trailing spaces.
   */
  private static final Pattern fullPropertyPattern =
          Pattern.compile(
                  directionPrefixPattern + "\\s*([^:{]+)?\\s*:\\s*([^{=]+)\\s*(?:\\s*=\\s*([^{]*))?\\s*(\\{.+\\}?)?\\s*",
                  Pattern.CASE_INSENSITIVE);
  /**
   * Matches text with no colon, such as a name plus braced modifiers; group 3 is the modifiers.
   */
  private static final Pattern nameAndStereotypePattern =
          Pattern.compile(
                  directionPrefixPattern + "\\s*([^:{]+)?\\s*(\\{.+\\}?)?\\s*",
                  Pattern.CASE_INSENSITIVE);
  /**
   * Matches text that ends right after the colon, such as "speed :", where there is no type to
   * read.
   */
  private static final Pattern nameAndTypePattern =
          Pattern.compile(
                  directionPrefixPattern + "\\s*([^:{]+)?\\s*:\\s*",
                  Pattern.CASE_INSENSITIVE);

  @Override
  public void applyText(EObject element, String newText) {
    if (element instanceof Property) {
      Property property = (Property) element;
      if (FlowPropertyUtil.isFlowProperty(property)) {
        int matchGroupIndex = 1; // ignore 0th match group, which contains the whole text

        Matcher matcher = fullPropertyPattern.matcher(newText);
        if(matcher.matches()) {
          // name and type format

          if (matcher.group(matchGroupIndex) == null) {
            // No direction was typed, so the name sits in group 2.
            matchGroupIndex++;
          } else if(matcher.group(matchGroupIndex + 1) != null){
            // not needed to offset index if group at 2 is null
            applyDirection(property, matcher, matchGroupIndex);
            matchGroupIndex++;
          }
          // If a direction matched but the name group is empty, the index stays 1 and the
          // direction word itself is read as the name: "in : Real" sets the name "in" and no
          // direction.
          applyNameAndStereotypes(property, matcher, matchGroupIndex);
          // type, default value and modifiers always sit in groups 3 to 5
          int featureGroupIndex = 3;
          // Type, default and modifiers use fixed groups because the direction handling only moves
          // where the name is read.
          applyType(property, matcher, featureGroupIndex);
          featureGroupIndex++;
          applyDefaultValue(property, matcher, featureGroupIndex);
          featureGroupIndex++;
          applyModifiers(property, matcher, featureGroupIndex);
          return;
        }

        matcher = nameAndStereotypePattern.matcher(newText);
        if (matcher.matches()) {
          // name and stereotype
          if (matcher.group(matchGroupIndex) == null) {
            matchGroupIndex++;
          } else if(matcher.group(matchGroupIndex + 1) != null){
            // not needed to offset index if group at 2 is null
            applyDirection(property, matcher, matchGroupIndex);
            matchGroupIndex++;
          }
          applyNameAndStereotypes(property, matcher, matchGroupIndex);
          // This format carries no default value, so any existing one is cleared; the type is left
          // unchanged.
          DefaultValueUtil.setDefaultValue(property, ""); // resets default value
          applyModifiers(property, matcher, 3);
          return;
        }

        matcher = nameAndTypePattern.matcher(newText);
        if (matcher.matches()) {
          // name and type format
          if (matcher.group(matchGroupIndex) == null) {
            matchGroupIndex++;
          } else if(matcher.group(matchGroupIndex + 1) != null){
            // not needed to offset index if group at 2 is null
            applyDirection(property, matcher, matchGroupIndex);
            matchGroupIndex++;
          }
          // Only the direction, name and stereotypes change here; type and default value stay as
          // they were.
          applyNameAndStereotypes(property, matcher, matchGroupIndex);
          return;
        }
      }
    }
    // Reached for non-flow properties, non-properties and flow-property text that matches none of
    // the three patterns.
    super.applyText(element, newText);
  }

  /**
   * Sets flow direction using matched regex group
   */
  protected void applyDirection(Property property, Matcher matcher, int groupIndex) {
    // Null when no direction keyword was typed, which leaves the current direction unchanged.
    String directionText = matcher.group(groupIndex);
    if (directionText == null) {
      return;
    }

    directionText = directionText.trim();
    directionText = directionText.toLowerCase();
    // The direction is stored on the FlowProperty stereotype application, looked up by the
    // lower-cased keyword.
    FlowProperty flowProperty = UMLUtil.getStereotypeApplication(property, FlowProperty.class);
    flowProperty.setDirection(FlowDirection.get(directionText));
  }

  protected void applyNameAndStereotypes(Property property, Matcher matcher, int groupIndex) {
    String propertyName = matcher.group(groupIndex);
    List<Stereotype> resolvedStereotypes = null;
    // Offset just past the last stereotype label; it stays 0 when no label is parsed, so the whole
    // text becomes the name.
    int endIdx = 0;
    if (propertyName == null) {
      propertyName = "";
    } else {
      propertyName = propertyName.trim();
      List<String> stereotypes = StereotypeTextUtil.parseStereotypeNames(propertyName, false);
      int nextIdx = 0;
      for (String stereotypeName : stereotypes) {
        // Steps past the whitespace before each label, then past the label: "<<Foo>>" has 4
        // delimiter characters, so it is 3 + 4 = 7 long; "«Foo»" has 2, so it is 3 + 2 = 5.
        while (Character.isWhitespace(propertyName.charAt(nextIdx))) {
          nextIdx++;
        }
        if (propertyName.charAt(nextIdx) == '<') {
          nextIdx += stereotypeName.length() + 4;
        } else if (propertyName.charAt(nextIdx) == '«') {
          nextIdx += stereotypeName.length() + 2;
        }

        endIdx = nextIdx;
      }
      // For "<<Foo>> speed" the one label ends at 7, leaving " speed", which is trimmed below.
      propertyName = propertyName.substring(endIdx, propertyName.length());

      resolvedStereotypes = StereotypeTextUtil.resolveStereotypes(stereotypes, property);
    }
    property.setName(propertyName.trim());

    // if the resolved stereotypes are exactly as they are now, leave them unchanged
    List<Stereotype> currentStereotypes = currentStereotypes(property);
    // A null list means the name group was absent, so stereotypes are left alone. List equality
    // depends on order: the same stereotypes in another order pass this test, but both difference
    // lists are then empty and nothing changes.
    if (resolvedStereotypes != null && !currentStereotypes.equals(resolvedStereotypes)) {
      for (Stereotype stereotypeToRemove : stereotypesToRemove(
              currentStereotypes, resolvedStereotypes)
      ) {
        property.unapplyStereotype(stereotypeToRemove);
      }

      // Used only by the command that applies stereotypes lacking a profile.
      final EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(property);

      for (Stereotype stereotypeToApply : stereotypesToApply(currentStereotypes,
              resolvedStereotypes)
      ) {
        // The owner's stereotype is filtered out of the current list, so it can reach the apply
        // list while already applied; this check skips it.
        if (!property.getAppliedStereotypes().contains(stereotypeToApply)) {
          if (stereotypeToApply.getProfile() == null) {
            // a stereotype without a profile is applied through a command instead of directly
            CommandExecutor.execute(new ApplyStereotypeCommand(editingDomain, property, stereotypeToApply));
          } else {
            property.applyStereotype(stereotypeToApply);
          }
        }
      }
    }
  }

  /**
   * Applied stereotypes minus the one PropertyHelper reports for the owner, so that one is never
   * compared or removed.
   */
  private List<Stereotype> currentStereotypes(Property property) {
    final Stereotype ownerStereotype = PropertyHelper.getStereotype(property.getOwner());
    return property.getAppliedStereotypes().stream()
            // filter out the stereotype obtained from the owner
            .filter(stereotype -> stereotype != ownerStereotype)
            .collect(Collectors.toList());
  }

  /**
   * Desired minus actual, computed on a copy so neither input list is changed; removeAll drops
   * every equal entry.
   */
  private List<Stereotype> stereotypesToApply(List<Stereotype> actualStereotypes, List<Stereotype> desiredStereotypes) {
    List<Stereotype> difference = new ArrayList<>(desiredStereotypes);
    difference.removeAll(actualStereotypes);
    return difference;
  }

  /**
   * Actual minus desired, computed the same way on a copy.
   */
  private List<Stereotype> stereotypesToRemove(List<Stereotype> actualStereotypes, List<Stereotype> desiredStereotypes) {
    List<Stereotype> difference = new ArrayList<>(actualStereotypes);
    difference.removeAll(desiredStereotypes);
    return difference;
  }
}
