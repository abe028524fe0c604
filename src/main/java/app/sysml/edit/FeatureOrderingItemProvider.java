package app.sysml.edit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import net.dalvavo.sysml15.sysml.blocks.Block;
import net.dalvavo.sysml15.sysml.constraintblocks.ConstraintBlock;
import net.dalvavo.sysml15.sysml.portsandflows.FlowProperty;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;

/**
 * Provider of classifiers whose children, the classifier's features, come in the order of the
 * feature comparator.
 */
public class FeatureOrderingItemProvider extends SysMLElementItemProvider implements ClassifierItemProvider {

  /** The feature comparator, made by {@link #createFeatureComparator()}. */
  protected Comparator<? super Feature> featureComparator;

  /**
   * Constructor.
   *
   * @param adapterFactory the adapter factory
   */
  public FeatureOrderingItemProvider(final AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * Creates the order of the features; this one keeps the owned order.
   *
   * @return the comparator
   */
  protected Comparator<? super Feature> createFeatureComparator() {
    // All features compare equal, so the stable sort keeps the order of getFeatures.
    return Comparators.unordered();
  }

  /**
   * The features of a classifier, sorted; the order of equal features is kept.
   */
  @Override
  public Collection<?> getChildren(final Object object) {
    if (object instanceof Classifier) {
      // The features are sorted in a copy, so the classifier's own feature list is never
      // reordered.
      final List<Feature> features = new ArrayList<>(((Classifier) object).getFeatures());
      // A comparator is created on every call, so an override of createFeatureComparator applies
      // to every listing.
      features.sort(createFeatureComparator());
      return features;
    }
    // Objects that are not classifiers get the children of the superclass provider.
    return super.getChildren(object);
  }

  @Override
  public String getTypeLabel(final Object owner) {
    // The type label is the owner's item text.
    return getText(owner);
  }

  /**
   * Checks if the object is a reference property: a shared or plain property typed by a Block,
   * not a port and not a flow property.
   *
   * @param object the object
   * @return true if it is
   */
  protected boolean isReferenceProperty(final Object object) {
    // Composite parts are left out: a property with aggregation none or shared, typed by a Block,
    // counts as a reference.
    return isPlainProperty(object) && !((Property) object).isComposite()
        && StereotypeHelper.hasStereotype(((Property) object).getType(), Block.class);
  }

  /**
   * Checks if the object is a constraint property: typed by a ConstraintBlock.
   *
   * @param object the object
   * @return true if it is
   */
  protected boolean isConstraintProperty(final Object object) {
    // Aggregation is not checked here, so any plain property typed by a ConstraintBlock counts,
    // whether composite or not.
    return isPlainProperty(object)
        && StereotypeHelper.hasStereotype(((Property) object).getType(), ConstraintBlock.class);
  }

  /**
   * Checks if the object is a reference to a value: a shared property typed by a data type.
   *
   * @param object the object
   * @return true if it is
   */
  protected boolean isReferenceValueProperty(final Object object) {
    // Only shared aggregation counts; a property with aggregation none that is typed by a DataType
    // is not included.
    return isPlainProperty(object) && ((Property) object).getAggregation() == AggregationKind.SHARED_LITERAL
        && ((Property) object).getType() instanceof DataType;
  }

  private static boolean isPlainProperty(final Object object) {
    // Ports are excluded by their type and flow properties by their stereotype. All three checks
    // above start with this one.
    return object instanceof Property && !(object instanceof Port)
        && !StereotypeHelper.hasStereotype(object, FlowProperty.class);
  }
}
