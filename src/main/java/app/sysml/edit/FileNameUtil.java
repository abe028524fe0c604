package app.sysml.edit;

/**
 * File name helpers.
 */
public final class FileNameUtil {

  private FileNameUtil() {
  }

  /**
   * Returns the suffix the name lacks.
   *
   * @param name file name
   * @param suffix wanted suffix, such as ".png"
   * @return the suffix, or "" when the name already ends with it
   */
  public static String suffixIfMissing(final String name, final String suffix) {
    return name.endsWith(suffix) ? "" : suffix;
  }
}
