/*
 * Exposes a port's kind (unspecified, full or proxy) as an enum-valued property, although writing
 * it changes stereotype applications rather than an attribute. A static block builds a standalone
 * EAttribute typed by an EEnum whose three literals carry localized labels and use the PortKind
 * ordinal as their value. Reading maps PortKind.of(port) to the literal with that value. Writing
 * builds one compound command that removes any full or proxy stereotype, applies the chosen one,
 * clears the behavior and conjugation flags for full ports, and unsets a type the new kind does
 * not accept, then runs it on the domain's command stack.
 */
package app.sysml.edit;

import com.google.common.base.Objects;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.dalvavo.project.provider.ProjectItemPropertyDescriptor;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * A property descriptor for changing the kind of a port.
 *
 *
 */
public class PortKindPropertySource extends ProjectItemPropertyDescriptor {

  /** The Constant portKindAttribute. */
  public static final EAttribute portKindAttribute = EcoreFactory.eINSTANCE.createEAttribute();

  /** The Constant portKindEnum. */
  private static final EEnum portKindEnum = EcoreFactory.eINSTANCE.createEEnum();

  /** The Constant unspecifiedLiteral. */
  private static final EEnumLiteral unspecifiedLiteral = EcoreFactory.eINSTANCE.createEEnumLiteral();

  /** The Constant fullLiteral. */
  private static final EEnumLiteral fullLiteral = EcoreFactory.eINSTANCE.createEEnumLiteral();

  /** The Constant proxyLiteral. */
  private static final EEnumLiteral proxyLiteral = EcoreFactory.eINSTANCE.createEEnumLiteral();

  /** The port kind literals. */
  private final List<EEnumLiteral> portKindLiterals = Arrays.asList(
      unspecifiedLiteral,
      fullLiteral,
      proxyLiteral
      );

  static {
    // The attribute has bounds 1..1 and is typed by portKindEnum, so it presents as one required
    // enum choice.
    portKindAttribute.setName("portKind");
    portKindAttribute.setLowerBound(1);
    portKindAttribute.setUpperBound(1);
    portKindAttribute.setEType(portKindEnum);
    portKindEnum.setName("portKind"); //$NON-NLS-1$
    // A new package is created only to own the enum.
    final EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
    ePackage.getEClassifiers().add(portKindEnum);
    // Each literal uses the same bundle text for both its name and its literal, so the choice list
    // shows the localized labels.
    final String unspecified =
        getString("diagramview.modetoolbar.unspecified_port.label"); //$NON-NLS-1$
    final String full =
        getString("diagramview.modetoolbar.full_port.label"); //$NON-NLS-1$
    final String proxy =
        getString("diagramview.modetoolbar.proxy_port.label"); //$NON-NLS-1$
    // Values are PortKind ordinals, and findLiteral compares against exactly these, so the two
    // stay consistent even if the PortKind constants are reordered.
    initLiteral(portKindEnum, unspecifiedLiteral, PortKind.UNSPECIFIED, unspecified, unspecified);
    initLiteral(portKindEnum, fullLiteral, PortKind.FULL, full, full);
    initLiteral(portKindEnum, proxyLiteral, PortKind.PROXY, proxy, proxy);
  }

  /**
   * Init literal.
   *
   * @param eEnum the enum to add the literal to
   * @param eEnumLiteral the e enum literal
   * @param value the port kind whose ordinal is the literal value
   * @param name the literal name
   * @param literal the literal text
   */
  static void initLiteral(final EEnum eEnum, final EEnumLiteral eEnumLiteral,
      final PortKind value, final String name, final String literal) {
    // Storing the ordinal lets findLiteral match a PortKind to its literal with a plain int
    // comparison.
    eEnumLiteral.setValue(value.ordinal());
    eEnumLiteral.setName(name);
    eEnumLiteral.setLiteral(literal);
    eEnum.getELiterals().add(eEnumLiteral);
  }

  /**
   * Gets the string.
   *
   * @param key the key
   * @return the string
   */
  static String getString(final String key) {
    return ResourceMessages.getBundle().getString(key);
  }

  /**
   * Instantiates a new port kind property source.
   *
   * @param adapterFactory the adapter factory
   */
  public PortKindPropertySource(final AdapterFactory adapterFactory) {
    // Every instance passes the same static attribute as its feature, so all of them describe one
    // shared property.
    super(adapterFactory, null, null, portKindAttribute);
  }

  @Override
  public Collection<?> getChoiceOfValues(final Object object) {
    // Non-ports get no choices, while every port gets the same three literals in the order
    // unspecified, full, proxy.
    if (object instanceof Port) {
      return portKindLiterals;
    } else {
      return Collections.emptyList();
    }
  }

  @Override
  public Object getPropertyValue(final Object object) {
    if (object instanceof Port) {
      // Null is returned when the port has no kind or no literal matches it.
      final EEnumLiteral eEnumLiteral = findLiteral((Port) object);
      if (eEnumLiteral != null) {
        return createPropertyValueWrapper(object, eEnumLiteral);
      }
    }
    return null;
  }

  @Override
  public void setPropertyValue(final Object object, final Object value) {
    if (object instanceof Port && value instanceof EEnumLiteral) {
      final Port port = (Port) object;
      // Choosing the current kind returns early, so no empty command lands on the undo stack.
      if (Objects.equal(value, findLiteral(port))) {
        return;
      }
      final EditingDomain editingDomain = getEditingDomain(port);
      final CompoundCommand compoundCommand = new CompoundCommand();
      final Stereotype fullPort = PropertyHelper.getFullPortStereotype(port);
      final Stereotype proxyPort = PropertyHelper.getProxyPortStereotype(port);
      // Every applied full or proxy stereotype is unapplied first, so the port never ends up with
      // both. Other stereotypes are left untouched.
      for (final Stereotype stereotype : port.getAppliedStereotypes()) {
        if (stereotype == fullPort || stereotype == proxyPort) {
          compoundCommand.append(UnapplyStereotypeCommand.create(editingDomain, port, stereotype));
        }
      }
      // Unspecified means only the removals above. Any other literal applies a stereotype: full
      // applies the full-port stereotype, and every remaining literal applies the proxy one.
      if (value != unspecifiedLiteral) {
        compoundCommand.append(
            ApplyStereotypeCommand.create(editingDomain, port,
                value == fullLiteral ? fullPort : proxyPort)
            );
        // a full port is neither behavioral nor conjugated
        if (value == fullLiteral) {
          compoundCommand.append(
              SetCommand.create(
                  editingDomain,
                  port,
                  UMLPackage.Literals.PORT__IS_BEHAVIOR,
                  false
                  )
              );
          compoundCommand.append(
              SetCommand.create(
                  editingDomain,
                  port,
                  UMLPackage.Literals.PORT__IS_CONJUGATED,
                  false
                  )
              );
        }
      }
      final Type type = port.getType();
      // The kind is derived from the chosen literal, not from the port, because none of the queued
      // commands has run yet. For example, switching to full while the port's type is one that
      // FULL rejects appends an unset of the type.
      final PortKind kind =
          value == fullLiteral
          ? PortKind.FULL
              : value == proxyLiteral
              ? PortKind.PROXY
                  : PortKind.UNSPECIFIED;
      if (type != null && !kind.acceptsType(type)) {
        compoundCommand.append(
            SetCommand.create(
                editingDomain,
                port,
                UMLPackage.Literals.TYPED_ELEMENT__TYPE,
                SetCommand.UNSET_VALUE
                )
            );
      }
      // Removals, application, flag resets and the type unset all run as one command, so a single
      // undo restores the previous kind.
      editingDomain.getCommandStack().execute(compoundCommand);
    }
  }

  @Override
  public boolean isPropertySet(final Object object) {
    // Ports always report the property as set, whatever their current kind.
    if (object instanceof Port) {
      return true;
    } else {
      return super.isPropertySet(object);
    }
  }

  /**
   * Find literal.
   *
   * @param port the port
   * @return the e enum literal
   */
  private EEnumLiteral findLiteral(final Port port) {
    // Returns null when PortKind.of gives no kind or when no literal carries that ordinal.
    final PortKind kind = PortKind.of(port);
    if (kind != null) {
      for (final EEnumLiteral eEnumLiteral : portKindLiterals) {
        if (eEnumLiteral.getValue() == kind.ordinal()) {
          return eEnumLiteral;
        }
      }
    }
    return null;
  }

}
