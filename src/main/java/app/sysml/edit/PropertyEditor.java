package app.sysml.edit;

/**
 * An editor of a property that the host's property sheet shows in place of its default editor.
 */
public interface PropertyEditor {
}
