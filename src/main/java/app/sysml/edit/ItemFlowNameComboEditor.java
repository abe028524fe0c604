/*
 * Provides an editable combo box for the name of an information flow that has the ItemFlow
 * stereotype applied, offering as candidates what ItemFlowChoices collects for that stereotype
 * application. The nested factory accepts only such flows and only when the descriptor edits the
 * name feature; it builds the box, enables it only if the descriptor can set the property, and
 * wraps it in this editor. Candidates are sorted by name and then by qualified name. They are
 * drawn by the label provider of the ItemFlow's item property descriptor when one exists, and
 * turned into text by their bare property name for autocompletion.
 */
package app.sysml.edit;

import java.text.Collator;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;

import net.dalvavo.sysml15.sysml.portsandflows.ItemFlow;
import net.dalvavo.sysml15.sysml.portsandflows.PortsAndFlowsPackage;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InformationFlow;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLUtil;
import org.jdesktop.swingx.autocomplete.ObjectToStringConverter;

/**
 * CustomEditor for the name of an information flow with an ItemFlow applied.
 * This editor makes the name an editable combo box that offers the candidates of the ItemFlow.
 * @see net.dalvavo.sysml15.sysml.portsandflows.ItemFlow
 * @see org.eclipse.uml2.uml.InformationFlow
 *
 *
 */
public class ItemFlowNameComboEditor extends PropertyComboEditor {

  private static final long serialVersionUID = 1L;

  /** Comparator for sorting names. */
  private static final Comparator<String>
          stringComparator = Comparator.nullsLast(Collator.getInstance());

  /** Comparator for sorting elements by name, then by qualified name. */
  private static final Comparator<Object> elementComparator =
          Comparator.nullsFirst(
          Comparators.builder()
          .whenInstanceOf(
              NamedElement.class,
              Comparator.comparing(NamedElement::getName, stringComparator)
              .thenComparing(Comparator.comparing(NamedElement::getQualifiedName, stringComparator))
              )
          .build()
          );
  /**
   * The Constructor.
   *
   * @param comboBox combo box
   * @param itemFlow item flow
   * @param itemPropertyDescriptor item Property descriptor
   */
  public ItemFlowNameComboEditor(final JComboBox<Object> comboBox, final Object itemFlow,
          final IItemPropertyDescriptor itemPropertyDescriptor) {
    super(comboBox, itemFlow, itemPropertyDescriptor);
  }

  /**
   * Intentionally empty: enabled state and editability are already set on the box in
   * NameEditorFactory.createEditor.
   */
  @Override
  protected void configureBox(final JComboBox<? super Object> box) {}

  @Override
  public List<Object> getSortedCandidates() {
    // Candidates exist only when the target is a UML element with an ItemFlow applied; any other
    // target yields an empty list.
    if (target instanceof Element) {
      final ItemFlow itemFlow = UMLUtil.getStereotypeApplication(
              (Element)target, ItemFlow.class);
      if (itemFlow != null) {
        final EList choices = ItemFlowChoices.collect(itemFlow);
        // Sorts the collected list in place: null entries come first, and named elements are
        // ordered by name, with null names last. Ties are broken by qualified name; for example,
        // two properties both named x, in packages a and b, order as a::x before b::x.
        ECollections.sort(choices, elementComparator);
        return choices;
      }
    }
    return ECollections.emptyEList();
  }


  @Override
  protected ListCellRenderer<? super Object> createRenderer() {
    // Labels come from the descriptor of the ItemFlow's item property, so entries look as they do
    // in that property's own editor. This falls back to the base renderer when there is no
    // descriptor or no label provider.
    final ItemFlow selectedItemFlow = getSelectedItemFlow();
    final IItemPropertyDescriptor nameDescriptor = getNameDescriptor(selectedItemFlow);
    if (nameDescriptor != null) {
      final IItemLabelProvider labelProvider = nameDescriptor.getLabelProvider(selectedItemFlow);
      if (labelProvider != null) {
        return new ItemListCellRenderer(
            new PropertyComboEditor.LabelProviderAdapter(labelProvider));
      }
    }
    return super.createRenderer();
  }

  @Override
  protected ObjectToStringConverter createStringConverter() {
    return new ObjectToStringConverter() {
      @Override
      public String getPreferredStringForItem(final Object item) {
        // Properties convert to their bare name, with a null name giving an empty string, so typed
        // text is matched against names. Other items use toString, and null becomes an empty
        // string.
        if (item instanceof Property) {
          return Objects.toString(((Property)item).getName(), "");
        }
        return Objects.toString(item, "");
      }
    };
  }

  /**
   * Get the selected item flow.
   *
   * @return itemFlow
   */
  protected ItemFlow getSelectedItemFlow() {
    if (target instanceof Element) {
      return UMLUtil.getStereotypeApplication(
              (Element)target, ItemFlow.class);
    }
    return null;
  }

  /**
   * Get the descriptor of the item property of the item flow.
   *
   * @param itemFlow itemFlow
   * @return descriptor
   */
  protected IItemPropertyDescriptor getNameDescriptor(final ItemFlow itemFlow) {
    // When no property source can be adapted, null is returned and createRenderer uses the default
    // renderer.
    final IItemPropertySource itemPropertySource =
        (IItemPropertySource) Adapters.adapt(itemFlow, IItemPropertySource.class);
    if (itemPropertySource != null) {
      return itemPropertySource.getPropertyDescriptor(
          itemFlow,
          PortsAndFlowsPackage.Literals.ITEM_FLOW__ITEM_PROPERTY
          );
    }
    return null;
  }

  /**
   * CustomEditorFactory.
   */
  public static class NameEditorFactory extends PropertyComboEditor.Factory {

    @Override
    public int getPreferredWidth() {
      return 100;
    }

    @Override
    public boolean canEditName(final Object object, final IItemPropertyDescriptor descriptor) {
      // Applies only to the name feature of an InformationFlow for which PropertyHelper reports an
      // item flow.
      return (object instanceof InformationFlow)
          && PropertyHelper.hasItemFlow((InformationFlow)object)
          && descriptor.getFeature(object) == UMLPackage.Literals.NAMED_ELEMENT__NAME;
    }

    @Override
    public PropertyEditor createEditor(final Object object,
        final IItemPropertyDescriptor descriptor) {
      final JComboBox<Object> cb = new JComboBox<>();
      // The box is disabled when the descriptor refuses to set the property, but it stays editable
      // so free text can be typed whenever it is enabled.
      cb.setEnabled(descriptor.canSetProperty(object));
      cb.setEditable(true);

      return new ItemFlowNameComboEditor(cb, object, descriptor);
    }
  }

}
