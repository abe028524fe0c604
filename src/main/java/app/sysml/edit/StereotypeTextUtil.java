package app.sysml.edit;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Stereotype labels in edited text: «Name» or &lt;&lt;Name&gt;&gt;.
 */
public final class StereotypeTextUtil {

  /** One label; group 1 or 2 is the name. */
  private static final Pattern LABEL = Pattern.compile("«([^»]*)»|<<(.*?)>>");

  private StereotypeTextUtil() {
  }

  /**
   * Parses the names of the stereotype labels in the text.
   *
   * @param text the text
   * @param anywhere false for the labels that lead the text, one after the other with only whitespace
   *     between them; true for all
   * @return the names, in order
   */
  public static List<String> parseStereotypeNames(final String text, final boolean anywhere) {
    final List<String> names = new ArrayList<>();
    // The text must not be null, since Pattern.matcher throws NullPointerException on null.
    final Matcher matcher = LABEL.matcher(text);
    int end = 0;
    // Unless anywhere is set, the loop stops at the first label that has non-whitespace between it
    // and the previous one. Example: "«block» <<abstract>> Pump «x»" gives [block, abstract]; with
    // anywhere it gives [block, abstract, x].
    while (matcher.find() && (anywhere || text.substring(end, matcher.start()).isBlank())) {
      // Exactly one alternative matched, so exactly one group is non-null.
      names.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
      end = matcher.end();
    }
    return names;
  }

  /**
   * Resolves names against the stereotypes that can be applied to the property, by qualified or
   * plain name; a name that resolves to none is left out.
   *
   * @param names the names
   * @param property the property
   * @return the stereotypes
   */
  public static List<Stereotype> resolveStereotypes(final List<String> names, final Property property) {
    final List<Stereotype> stereotypes = new ArrayList<>();
    for (final String name : names) {
      // For each name the first matching applicable stereotype wins. The result keeps the order of
      // the names, and a repeated name adds its stereotype again.
      for (final Stereotype stereotype : property.getApplicableStereotypes()) {
        if (name.equals(stereotype.getName()) || name.equals(stereotype.getQualifiedName())) {
          stereotypes.add(stereotype);
          break;
        }
      }
    }
    return stereotypes;
  }
}
