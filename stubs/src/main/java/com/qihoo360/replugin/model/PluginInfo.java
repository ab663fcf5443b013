// Stand-in for the RePlugin plugin framework's PluginInfo: name and version of a plugin.
package com.qihoo360.replugin.model;

/**
 * What the stand-in RePlugin knows of one plugin.
 */
public class PluginInfo {

    private final String name;
    private final int version;
    private volatile boolean used;

    public PluginInfo(String name, int version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    /**
     * True once the plugin has been started in this process.
     */
    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
