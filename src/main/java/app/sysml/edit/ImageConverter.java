package app.sysml.edit;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Converts the images of EMF resource locators (image URLs) to Swing icons.
 */
public class ImageConverter {

  /** The shared instance. */
  public static final ImageConverter INSTANCE = new ImageConverter();

  /**
   * Converts an image.
   *
   * @param image a URL, an AWT image or an icon
   * @return the ImageIcon, or null for null
   */
  public Object convert(final Object image) {
    // A URL is loaded as an icon here; an AWT image is wrapped below.
    if (image instanceof URL) {
      return new ImageIcon((URL) image);
    } else if (image instanceof Image) {
      return new ImageIcon((Image) image);
    }
    // Anything that is neither a URL nor an AWT image is returned unchanged, so an icon or null
    // passes through as it is.
    return image;
  }
}
