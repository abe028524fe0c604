package app.sysml.edit;

/**
 * Adapter type of the providers that label the ends of a connection for the host.
 */
public interface ConnectorItemProvider extends ElementItemProvider {

  /**
   * Gets the name label of the object.
   *
   * @param owner the object
   * @return the label
   */
  String getNameLabel(Object owner);
}
