package app.sysml.edit;

import java.util.Collection;

import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;

/**
 * Property descriptor that hands every call to another descriptor; subclasses change some.
 */
public class DelegatingPropertyDescriptor implements IItemPropertyDescriptor {

  /** The descriptor that is handed the calls. */
  protected final IItemPropertyDescriptor delegate;

  /**
   * Constructor.
   *
   * @param itemPropertyDescriptor the descriptor that is handed the calls
   */
  public DelegatingPropertyDescriptor(final IItemPropertyDescriptor itemPropertyDescriptor) {
    this.delegate = itemPropertyDescriptor;
  }

  @Override
  public Object getPropertyValue(final Object object) {
    return delegate.getPropertyValue(object);
  }

  @Override
  public boolean isPropertySet(final Object object) {
    return delegate.isPropertySet(object);
  }

  @Override
  public boolean canSetProperty(final Object object) {
    return delegate.canSetProperty(object);
  }

  @Override
  public void resetPropertyValue(final Object object) {
    delegate.resetPropertyValue(object);
  }

  @Override
  public void setPropertyValue(final Object object, final Object value) {
    delegate.setPropertyValue(object, value);
  }

  @Override
  public String getCategory(final Object object) {
    return delegate.getCategory(object);
  }

  @Override
  public String getDescription(final Object object) {
    return delegate.getDescription(object);
  }

  @Override
  public String getDisplayName(final Object object) {
    return delegate.getDisplayName(object);
  }

  @Override
  public String[] getFilterFlags(final Object object) {
    return delegate.getFilterFlags(object);
  }

  @Override
  public Object getHelpContextIds(final Object object) {
    return delegate.getHelpContextIds(object);
  }

  @Override
  public String getId(final Object object) {
    return delegate.getId(object);
  }

  @Override
  public IItemLabelProvider getLabelProvider(final Object object) {
    return delegate.getLabelProvider(object);
  }

  @Override
  public boolean isCompatibleWith(final Object object, final Object anotherObject,
      final IItemPropertyDescriptor anotherPropertyDescriptor) {
    return delegate.isCompatibleWith(object, anotherObject, anotherPropertyDescriptor);
  }

  @Override
  public Object getFeature(final Object object) {
    return delegate.getFeature(object);
  }

  @Override
  public boolean isMany(final Object object) {
    return delegate.isMany(object);
  }

  @Override
  public Collection<?> getChoiceOfValues(final Object object) {
    return delegate.getChoiceOfValues(object);
  }

  @Override
  public boolean isMultiLine(final Object object) {
    return delegate.isMultiLine(object);
  }

  @Override
  public boolean isSortChoices(final Object object) {
    return delegate.isSortChoices(object);
  }
}
