package app.sysml.edit;

import javax.swing.ImageIcon;

import net.dalvavo.golf.widget.WidgetIcon;

/**
 * Widget icon backed by a Swing ImageIcon.
 */
public class SwingWidgetIcon implements WidgetIcon {

  /** The Swing icon. */
  private final ImageIcon icon;

  /**
   * Constructor.
   *
   * @param icon the Swing icon
   */
  public SwingWidgetIcon(final ImageIcon icon) {
    // The icon is kept as given; null is not rejected.
    this.icon = icon;
  }
}
