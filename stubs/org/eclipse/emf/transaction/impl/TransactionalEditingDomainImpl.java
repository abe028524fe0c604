// Replacement for EMF Transaction's editing domain implementation (see TransactionalEditingDomain):
// an adapter factory editing domain on a basic command stack.
package org.eclipse.emf.transaction.impl;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class TransactionalEditingDomainImpl extends AdapterFactoryEditingDomain implements TransactionalEditingDomain {
    public TransactionalEditingDomainImpl(AdapterFactory adapterFactory, ResourceSet resourceSet) {
        // A BasicCommandStack, not a transactional stack.
        super(adapterFactory, new BasicCommandStack(), resourceSet);
        resourceSet.eAdapters().add(new EditingDomainProvider(this));
    }
}
