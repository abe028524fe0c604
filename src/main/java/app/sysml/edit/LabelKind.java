package app.sysml.edit;

/**
 * The labels a provider gives an element besides its text.
 */
public enum LabelKind {
  /** The name label. */
  NAME,
  /** The type label. */
  TYPE,
  /** The default-value label. */
  DEFAULT_VALUE
}
