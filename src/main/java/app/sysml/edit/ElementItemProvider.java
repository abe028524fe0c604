package app.sysml.edit;

/**
 * Adapter type of the providers that label an element's features for the host.
 */
public interface ElementItemProvider {

  /**
   * Gets the label of a feature of the object.
   *
   * @param object the object
   * @param feature a structural feature or a {@link LabelKind}
   * @return the label
   */
  String getFeatureText(Object object, Object feature);
}
