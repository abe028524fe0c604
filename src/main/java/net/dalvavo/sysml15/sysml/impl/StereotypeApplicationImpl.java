package net.dalvavo.sysml15.sysml.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Base of the SysML stereotype applications: the values are held by the features of the
 * stereotype's class.
 */
public class StereotypeApplicationImpl extends MinimalEObjectImpl.Container.Dynamic {

    public StereotypeApplicationImpl(EClass eClass) {
        super(eClass);
    }

    /**
     * The value of the named feature.
     */
    @SuppressWarnings("unchecked")
    protected <T> T get(String featureName) {
        // The cast is unchecked, so a wrong T fails only where the caller uses the value.
        return (T) eGet(eClass().getEStructuralFeature(featureName));
    }
}
