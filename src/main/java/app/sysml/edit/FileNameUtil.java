package app.sysml.edit;

/**
 * File name helpers.
 */
public final class FileNameUtil {

  private FileNameUtil() {
  }

  /**
   * Returns the suffix that a name without an extension lacks.
   *
   * @param name file name, or path such as "full/obj16/Block"
   * @param suffix wanted suffix, such as ".png"
   * @return the suffix, or "" when the name's last segment already has an extension
   */
  public static String suffixIfMissing(final String name, final String suffix) {
    // Only the part after the last '/' is checked, so "v1.2/Block" gets the suffix while
    // "Block.gif" gets "".
    return name.substring(name.lastIndexOf('/') + 1).contains(".") ? "" : suffix;
  }
}
