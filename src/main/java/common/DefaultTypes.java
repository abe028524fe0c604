package common;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;
import java.util.function.Predicate;

import net.dalvavo.sysml15.sysml.blocks.Block;
import net.dalvavo.sysml15.sysml.blocks.ValueType;
import net.dalvavo.sysml15.sysml.portsandflows.InterfaceBlock;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * The default types of a SysML project, by the settings in default-types.properties, and the
 * classifiers that new typed elements are given.
 */
public final class DefaultTypes {

    private static final Properties SETTINGS = new Properties();

    static {
        // This runs once, when the class loads. An IOException fails class initialisation, and the
        // class cannot be used afterwards.
        try (InputStream in = DefaultTypes.class.getResourceAsStream("default-types.properties")) {
            SETTINGS.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private DefaultTypes() {
    }

    /**
     * The value type that the setting names, in the root model.
     *
     * @param key the setting, such as "sysml.attribute.default_type"
     * @param resourceSet the resource set of the model
     * @param model the root model
     * @param autoCreate whether a missing type is created
     * @return the type, or null when the setting is missing or the type is and autoCreate is false
     */
    public static Classifier find(String key, ResourceSet resourceSet, Model model, boolean autoCreate) {
        String name = SETTINGS.getProperty(key);
        if (name == null) {
            return null;
        }
        // Any owned type of that name counts, whatever its stereotype. Only a missing type or a
        // non-classifier goes on to creation.
        Type type = model.getOwnedType(name);
        if (type instanceof Classifier) {
            return (Classifier) type;
        }
        // The created type is a DataType, with ValueType applied when the model's profiles offer
        // it.
        return autoCreate ? getValueTypeIn(model, name) : null;
    }

    /** The InterfaceBlock of the name in the package, created if missing. */
    public static Classifier getPortTypeIn(org.eclipse.uml2.uml.Package pkg, String name) {
        // Interface blocks are Classes that carry the InterfaceBlock application.
        return getOrCreate(pkg, name, UMLPackage.Literals.CLASS, InterfaceBlock.class, "InterfaceBlock");
    }

    /** The ValueType of the name in the package, created if missing. */
    public static Classifier getValueTypeIn(org.eclipse.uml2.uml.Package pkg, String name) {
        return getOrCreate(pkg, name, UMLPackage.Literals.DATA_TYPE, ValueType.class, "ValueType");
    }

    /** The Block of the name in the package, created if missing. */
    public static Classifier getBlockTypeIn(org.eclipse.uml2.uml.Package pkg, String name) {
        return getOrCreate(pkg, name, UMLPackage.Literals.CLASS, Block.class, "Block");
    }

    /** The class of the name in the package, created if missing. */
    public static Classifier getClassifierIn(org.eclipse.uml2.uml.Package pkg, String name) {
        return getOrCreate(pkg, name, UMLPackage.Literals.CLASS, null, null);
    }

    /**
     * The classifier of the name, metaclass and stereotype in the package; a new one when there is
     * none or no name is given. The stereotype is applied when the package's profiles offer it.
     */
    private static Classifier getOrCreate(org.eclipse.uml2.uml.Package pkg, String name, EClass eClass,
            Class<? extends EObject> application, String stereotypeName) {
        // A match needs the name, the metaclass and, when one is given, the stereotype
        // application. A class of the name without the Block application does not match, so a
        // second type of the same name gets created.
        Predicate<Type> matches = type -> eClass.isInstance(type)
                && (application == null || UMLUtil.getStereotypeApplication(type, application) != null);
        // With a null name the search is skipped and a new unnamed classifier is always made.
        if (name != null) {
            for (Type type : pkg.getOwnedTypes()) {
                if (name.equals(type.getName()) && matches.test(type)) {
                    return (Classifier) type;
                }
            }
        }
        // Both metaclasses passed in, Class and DataType, are classifiers, so this cast holds.
        Classifier classifier = (Classifier) pkg.createOwnedType(name, eClass);
        if (stereotypeName != null) {
            // "SysML::" plus the name is looked up as a qualified name. If no applied profile
            // offers it, the classifier stays without a stereotype.
            Stereotype stereotype = classifier.getApplicableStereotype("SysML::" + stereotypeName);
            if (stereotype != null) {
                classifier.applyStereotype(stereotype);
            }
        }
        return classifier;
    }
}
