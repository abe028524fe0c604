package app.sysml.edit;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.PropertyResourceBundle;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.WrappedException;

/**
 * Plug-in helper that finds the plug-in's icons and strings at the root of the class path entry
 * that holds the plug-in class, so that it works without an OSGi bundle.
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
    try {
      // The location of the class path entry that loaded the plug-in class: a jar file or a
      // directory.
      final URL location = plugin.getClass().getProtectionDomain().getCodeSource().getLocation();
      // A jar becomes a jar: URL of its root, so relative lookups resolve inside the archive. A
      // directory is used as it is.
      baseURL = location.getPath().endsWith(".jar") ? new URL("jar:" + location + "!/") : location;
      // plugin.properties must sit at that root. If it is missing or unreadable, construction
      // fails with a WrappedException.
      try (InputStream inputStream = new URL(baseURL, "plugin.properties").openStream()) {
        resourceBundle = new PropertyResourceBundle(inputStream);
        // The same bundle serves both the translated and the untranslated strings.
        untranslatedResourceBundle = resourceBundle;
      }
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
