package app.sysml.edit;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.WrappedException;

/**
 * Plug-in helper that finds the plug-in's icons and strings on the class path of the plug-in
 * class, so that it works without an OSGi bundle.
 */
public class PluginImageHelper extends EMFPlugin.InternalHelper {

  /** The root of the class path entry that holds the plug-in. */
  private final URL baseURL;

  /**
   * Constructor.
   *
   * @param plugin the plug-in
   */
  public PluginImageHelper(final Plugin plugin) {
    super(plugin);
    final URL properties = plugin.getClass().getResource("/plugin.properties");
    if (properties == null) {
      throw new MissingResourceException("Missing properties: plugin.properties",
          plugin.getClass().getName(), "plugin.properties");
    }
    try (InputStream inputStream = properties.openStream()) {
      baseURL = new URL(properties, ".");
      resourceBundle = new PropertyResourceBundle(inputStream);
      untranslatedResourceBundle = resourceBundle;
    } catch (final IOException exception) {
      throw new WrappedException(exception);
    }
  }

  /**
   * Images are found under icons/ of this URL.
   */
  @Override
  public URL getBaseURL() {
    return baseURL;
  }
}
