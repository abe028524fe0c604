package app.sysml.edit;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;
import javax.swing.text.JTextComponent;

import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;
import org.jdesktop.swingx.autocomplete.ObjectToStringConverter;

/**
 * Editable combo box editor of a property: it offers {@link #getSortedCandidates()}, completes
 * typed text with {@link #createStringConverter()}, and writes the chosen or typed value through the
 * property descriptor: a candidate when it is chosen, typed text when it is entered. Selections that
 * the box makes while its text is replaced, or while text is completed, are not written.
 */
public class PropertyComboEditor implements PropertyEditor {

  /** The combo box. */
  protected final JComboBox<Object> comboBox;

  /** The object whose property is edited. */
  protected Object target;

  /** The descriptor of the property. */
  protected final IItemPropertyDescriptor descriptor;

  /** The converter of the values' strings. */
  private final ObjectToStringConverter converter;

  /** How many selections of the box's model are under way: one made inside another is its echo. */
  private int selecting;

  /** The item of the outermost selection: what was chosen or entered. */
  private Object chosen;

  /**
   * Constructor: fills and decorates the box.
   *
   * @param comboBox the combo box
   * @param target the object whose property is edited
   * @param descriptor the descriptor of the property
   */
  public PropertyComboEditor(final JComboBox<Object> comboBox, final Object target,
      final IItemPropertyDescriptor descriptor) {
    this.comboBox = comboBox;
    this.target = target;
    this.descriptor = descriptor;
    // This runs before the model is set, so subclasses configure an empty box.
    configureBox(comboBox);
    // The counting model is installed first, so the initial selection below also passes through
    // it.
    comboBox.setModel(new DefaultComboBoxModel<>(getSortedCandidates().toArray()) {
      private static final long serialVersionUID = 1L;

      @Override
      public void setSelectedItem(final Object item) {
        // Only the outermost call records the item. Nested calls are echoes from completion or
        // text replacement and must not overwrite what was chosen.
        if (selecting++ == 0) {
          chosen = item;
        }
        try {
          super.setSelectedItem(item);
        } finally {
          selecting--;
        }
      }
    });
    final Object value = descriptor.getPropertyValue(target);
    // A property-source value is unwrapped to its editable value so that it matches the
    // candidates. The action listener is added only later, so this selection is not written.
    comboBox.setSelectedItem(value instanceof IItemPropertySource ? ((IItemPropertySource) value).getEditableValue(target) : value);
    comboBox.setRenderer(createRenderer());
    // isChoice compares texts with this same converter, so completion and the choice test agree.
    converter = createStringConverter();
    AutoCompleteDecorator.decorate(comboBox, converter);
    // The listener is added last, so filling and decorating the box never commit.
    comboBox.addActionListener(event -> {
      // Actions fired during a selection are ignored. An edit commits the typed text; otherwise
      // only a whole candidate commits.
      if (selecting == 0 && ("comboBoxEdited".equals(event.getActionCommand()) || isChoice())) {
        commit();
      }
    });
  }

  /**
   * Checks if a candidate was chosen: one that the editor shows whole, not one that completes text.
   *
   * @return true if the chosen item is a candidate whose text the editor shows
   */
  private boolean isChoice() {
    // The item must be in the model, and the editor must show exactly its preferred string. Other
    // text means the item only completed what was typed.
    return ((DefaultComboBoxModel<?>) comboBox.getModel()).getIndexOf(chosen) >= 0
        && converter.getPreferredStringForItem(chosen).equals(((JTextComponent) comboBox.getEditor().getEditorComponent()).getText());
  }

  /**
   * Writes the chosen or entered value, when it differs from the property's.
   */
  protected void commit() {
    // The recorded outermost item is used, not the box's selection, which nested echoes may have
    // changed.
    final Object selected = chosen;
    final Object value = descriptor.getPropertyValue(target);
    // The property-source value is unwrapped the same way as in the constructor, so the two
    // compare alike.
    final Object current = value instanceof IItemPropertySource ? ((IItemPropertySource) value).getEditableValue(target) : value;
    // Null is never written, and reselecting the current value writes nothing.
    if (selected != null && !selected.equals(current)) {
      descriptor.setPropertyValue(target, selected);
    }
  }

  /**
   * Sets up the box before it is filled; this one leaves it as it is.
   *
   * @param box the box
   */
  protected void configureBox(final JComboBox<? super Object> box) {
    // nothing to set up
  }

  /**
   * The values offered: the descriptor's choices.
   *
   * @return the values
   */
  public List<Object> getSortedCandidates() {
    // The copy is unmodifiable. List.copyOf rejects a null collection and null elements.
    return List.copyOf(descriptor.getChoiceOfValues(target));
  }

  /**
   * Creates the renderer of the values.
   *
   * @return the default list renderer
   */
  protected ListCellRenderer<? super Object> createRenderer() {
    return new DefaultListCellRenderer();
  }

  /**
   * Creates the converter that auto-completion matches typed text with.
   *
   * @return the converter of the values' strings
   */
  protected ObjectToStringConverter createStringConverter() {
    // The default converter uses each item's toString.
    return ObjectToStringConverter.DEFAULT_IMPLEMENTATION;
  }

  /**
   * Gives the texts of an item label provider to a renderer.
   */
  public static class LabelProviderAdapter {

    /** The label provider. */
    private final IItemLabelProvider labelProvider;

    /**
     * Constructor.
     *
     * @param labelProvider the label provider
     */
    public LabelProviderAdapter(final IItemLabelProvider labelProvider) {
      this.labelProvider = labelProvider;
    }

    /**
     * Gets the text of a value.
     *
     * @param value the value
     * @return its label
     */
    public String getText(final Object value) {
      return labelProvider.getText(value);
    }
  }

  /**
   * Creates the editors of the properties that it can edit.
   */
  public static class Factory {

    /**
     * The editor's preferred width, in pixels; -1 for the box's own.
     *
     * @return the width
     */
    public int getPreferredWidth() {
      // -1 leaves the width to the box.
      return -1;
    }

    /**
     * Checks if the factory's editor edits the property; this one edits none.
     *
     * @param object the object
     * @param descriptor the descriptor of the property
     * @return false
     */
    public boolean canEditName(final Object object, final IItemPropertyDescriptor descriptor) {
      // This factory takes no property; subclasses override this to accept theirs.
      return false;
    }

    /**
     * Creates an editor of the property.
     *
     * @param object the object
     * @param descriptor the descriptor of the property
     * @return the editor
     */
    public PropertyEditor createEditor(final Object object, final IItemPropertyDescriptor descriptor) {
      // Every editor gets its own new box, filled from this object's choices.
      return new PropertyComboEditor(new JComboBox<>(), object, descriptor);
    }
  }
}
