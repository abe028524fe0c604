package common;

/**
 * Marks a facet manager that creates and upgrades the documents of its projects.
 */
public interface ProjectUpgrader {
}
