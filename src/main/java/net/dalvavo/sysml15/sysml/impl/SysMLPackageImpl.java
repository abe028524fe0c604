/*
 * Supplies the machinery shared by the SysML packages: a root definition that each package joins
 * as a sub-package, helpers that add classes and features, and a factory for each package that
 * creates objects through constructors registered class by class. A subclass constructor first
 * calls the constructor here and then adds its classes. The factory can create only classes added
 * through createClass.
 */
package net.dalvavo.sysml15.sysml.impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

/**
 * Base of the static SysML packages: each builds its classes with these helpers, and its factory
 * creates the registered implementation of each class. The packages of stereotype classes are
 * sub-packages of the SysML profile's definition.
 */
public abstract class SysMLPackageImpl extends EPackageImpl {

    /** The namespace URI of the SysML profile's definition. */
    public static final String SYSML_NS_URI = "http://www.omg.org/spec/SysML/20161101/SysML";

    /** The definition of the SysML profile: it holds the five sub-packages. */
    public static final EPackage SYSML = createSysMLPackage();

    /** The implementation constructor of each class. */
    private final Map<EClass, Function<EClass, EObject>> constructors = new HashMap<>();

    protected SysMLPackageImpl(String name, String nsURI, EPackage superPackage) {
        // The factory is made before this package's fields exist, so it reaches the constructor
        // map through its package at call time.
        super(nsURI, new EFactoryImpl() {
            @Override
            public EObject create(EClass eClass) {
                Function<EClass, EObject> constructor = ((SysMLPackageImpl) getEPackage()).constructors.get(eClass);
                // A class not added through createClass, for example one from another package, has
                // no constructor here and is rejected.
                if (constructor == null) {
                    throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
                }
                return constructor.apply(eClass);
            }

            @Override
            public Object createFromString(EDataType eDataType, String literalValue) {
                // Enumeration values are matched by literal string, and an unmatched string gives
                // null; other data types use the default conversion.
                if (eDataType instanceof EEnum) {
                    EEnumLiteral literal = ((EEnum) eDataType).getEEnumLiteralByLiteral(literalValue);
                    return literal == null ? null : literal.getInstance();
                }
                return super.createFromString(eDataType, literalValue);
            }
        });
        setName(name);
        setNsURI(nsURI);
        setNsPrefix(name);
        // A package with a parent joins it and so shares its resource; a package without one gets
        // its own resource, named by its namespace URI.
        if (superPackage != null) {
            superPackage.getESubpackages().add(this);
        } else {
            createResource(nsURI);
        }
    }

    /**
     * Runs once, when this class is initialized, so SYSML exists before any subclass constructor
     * passes it as the parent.
     */
    private static EPackage createSysMLPackage() {
        // The SysML profile holds every stereotype, so its definition finds a stereotype's class
        // by name in whichever sub-package defines it.
        EPackageImpl sysml = new EPackageImpl() {
            @Override
            public EClassifier getEClassifier(String name) {
                for (EPackage subpackage : getESubpackages()) {
                    EClassifier eClassifier = subpackage.getEClassifier(name);
                    if (eClassifier != null) {
                        return eClassifier;
                    }
                }
                return null;
            }
        };
        sysml.setName("SysML");
        sysml.setNsURI(SYSML_NS_URI);
        sysml.setNsPrefix("SysML");
        // The resource named by the namespace URI, together with the registry entry, lets that URI
        // resolve to this definition and to the classes it contains.
        new ResourceImpl(URI.createURI(SYSML_NS_URI)).getContents().add(sysml);
        EPackage.Registry.INSTANCE.put(SYSML_NS_URI, sysml);
        return sysml;
    }

    /**
     * Adds a class whose instances are made by the given constructor.
     */
    protected EClass createClass(String name, Class<?> instanceClass, Function<EClass, EObject> constructor, EClass... superTypes) {
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(name);
        eClass.setInstanceClass(instanceClass);
        eClass.getESuperTypes().addAll(Arrays.asList(superTypes));
        getEClassifiers().add(eClass);
        constructors.put(eClass, constructor);
        return eClass;
    }

    /**
     * An upper bound of -1 makes a feature unbounded, and so many-valued; 1 makes it
     * single-valued. The lower bound stays at zero.
     */
    protected EReference createReference(EClass owner, String name, EClass type, int upperBound) {
        EReference reference = EcoreFactory.eINSTANCE.createEReference();
        reference.setEType(type);
        return addFeature(owner, reference, name, upperBound);
    }

    protected EAttribute createAttribute(EClass owner, String name, EDataType type, int upperBound) {
        EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
        attribute.setEType(type);
        return addFeature(owner, attribute, name, upperBound);
    }

    private <F extends EStructuralFeature> F addFeature(EClass owner, F feature, String name, int upperBound) {
        feature.setName(name);
        feature.setUpperBound(upperBound);
        // Features take their IDs in the order they are added, so the call order in a package
        // constructor fixes those IDs.
        owner.getEStructuralFeatures().add(feature);
        return feature;
    }
}
