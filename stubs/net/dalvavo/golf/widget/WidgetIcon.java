// Host stand-in: the icon type of the host application's graphics kit.
package net.dalvavo.golf.widget;

public interface WidgetIcon {
}
