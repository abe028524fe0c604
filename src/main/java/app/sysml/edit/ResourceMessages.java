package app.sysml.edit;

import java.util.ResourceBundle;

/**
 * The plug-in's message bundle, app/sysml/edit/messages.properties.
 */
public final class ResourceMessages {

  private ResourceMessages() {
  }

  /**
   * Gets the bundle.
   *
   * @return the bundle of the default locale
   */
  public static ResourceBundle getBundle() {
    // ResourceBundle.getBundle throws MissingResourceException when no bundle of this base name is
    // found.
    return ResourceBundle.getBundle("app.sysml.edit.messages");
  }
}
