// Replacement for EMF Transaction's editing domain. Maven Central serves only EMF Transaction
// 1.1.0 (2007), whose Lock class fails to initialise outside an OSGi runtime; this replacement
// keeps just what the plug-in calls: an editing domain whose recording commands undo and redo.
package org.eclipse.emf.transaction;

import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * No methods beyond EditingDomain.
 */
public interface TransactionalEditingDomain extends EditingDomain {
}
