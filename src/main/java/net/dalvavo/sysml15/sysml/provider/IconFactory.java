/*
 * Turns a keyed image from the SysML edit plugin into a Swing-backed widget icon, using the shared
 * image converter.
 */
package net.dalvavo.sysml15.sysml.provider;

import app.sysml.edit.ImageConverter;
import app.sysml.edit.SwingWidgetIcon;

import javax.swing.ImageIcon;

import net.dalvavo.golf.widget.WidgetIcon;

public class IconFactory {
    public static WidgetIcon createIcon(String key) {
        return new SwingWidgetIcon((ImageIcon) ImageConverter.INSTANCE.convert(SysMLEditPlugin.getPlugin().getImage(key)));
    }
}
