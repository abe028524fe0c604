package app.sysml.edit;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * List renderer that shows each value with the text of a label provider.
 */
public class ItemListCellRenderer extends DefaultListCellRenderer {

  /**
   * The renderer is serializable through Swing, but the label adapter is transient and is not
   * serialized.
   */
  private static final long serialVersionUID = 1L;

  /** The label provider. */
  private final transient PropertyComboEditor.LabelProviderAdapter labels;

  /**
   * Constructor.
   *
   * @param labels the label provider
   */
  public ItemListCellRenderer(final PropertyComboEditor.LabelProviderAdapter labels) {
    this.labels = labels;
  }

  @Override
  public Component getListCellRendererComponent(final JList<?> list, final Object value, final int index,
      final boolean isSelected, final boolean cellHasFocus) {
    // A null value, such as the empty choice, is shown as empty text and never reaches the label
    // provider.
    return super.getListCellRendererComponent(list, value == null ? "" : labels.getText(value), index, isSelected, cellHasFocus);
  }
}
