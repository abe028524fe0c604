/*
 * Sets up the SysML edit plugin with an image helper that loads images by key, passing the key
 * through FileNameUtil.suffixIfMissing with .png.
 */
package net.dalvavo.sysml15.sysml.provider;

import app.sysml.edit.FileNameUtil;
import app.sysml.edit.PluginImageHelper;

import java.io.IOException;

public class PluginInstance extends SysMLEditPlugin.Implementation {

    public PluginInstance() {
        helper = new PluginImageHelper(this);
    }

    /**
     * Constructing an instance registers it as the plugin through the Implementation constructor,
     * so later calls do nothing.
     */
    public static void initialize() {
        if (SysMLEditPlugin.getPlugin() == null) {
            new PluginInstance();
        }
    }

    protected Object doGetImage(String key) throws IOException {
        return helper.getImage(key + FileNameUtil.suffixIfMissing(key, ".png"));
    }
}
