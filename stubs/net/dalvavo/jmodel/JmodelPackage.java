// Host stand-in: the EMF package of the host's diagram model.
package net.dalvavo.jmodel;

import net.dalvavo.jmodel.impl.JmodelPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

public interface JmodelPackage extends EPackage {
    String eNS_URI = "http://www.dalvavo.net/jmodel";

    JmodelPackage eINSTANCE = JmodelPackageImpl.init();

    EClass getEClass(String name);

    interface Literals {
        EStructuralFeature STEREOTYPE_VISIBLE = eINSTANCE.getEClass("Presentation").getEStructuralFeature("stereotypeVisible");
        EStructuralFeature STEREOTYPE_NAMES = eINSTANCE.getEClass("Presentation").getEStructuralFeature("stereotypeNames");
        EStructuralFeature HIGHLIGHTED = eINSTANCE.getEClass("Presentation").getEStructuralFeature("highlighted");
        EStructuralFeature BEHAVIOR_MISSING = eINSTANCE.getEClass("CallBehaviorActionPresentation").getEStructuralFeature("behaviorMissing");
        EStructuralFeature ICON = eINSTANCE.getEClass("JomtPresentation").getEStructuralFeature("icon");
        EStructuralFeature OBJECT_NODE_FLAG = eINSTANCE.getEClass("ObjectNodePresentation").getEStructuralFeature("objectNodeFlag");
        EStructuralFeature LABEL_TEXT = eINSTANCE.getEClass("LabelPresentation").getEStructuralFeature("labelText");
        EStructuralFeature LOCATION = eINSTANCE.getEClass("RectPresentation").getEStructuralFeature("location");
    }
}
