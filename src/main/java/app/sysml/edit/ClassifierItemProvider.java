package app.sysml.edit;

/**
 * Adapter type of the providers that label a classifier for the host.
 */
public interface ClassifierItemProvider extends ElementItemProvider {

  /**
   * Gets the type label of the object, such as the name of the classifier.
   *
   * @param owner the object
   * @return the label
   */
  String getTypeLabel(Object owner);
}
