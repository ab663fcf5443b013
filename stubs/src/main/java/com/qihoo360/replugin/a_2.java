// Stand-in for the RePlugin plugin library's plugin-side RePlugin entry, under the renamed name the
// app's code calls. Here the code runs as one program, not as a plugin inside a host.
package com.qihoo360.replugin;

import android.content.Context;

/**
 * Plugin-side contexts: no host context, and the plugin context is the program's application.
 */
public class a_2 {

    /**
     * Null, so the app treats itself as not running as a plugin.
     */
    public static Context getHostContext() {
        return null;
    }

    /**
     * The plugin's own context: the program's application.
     */
    public static Context hQ() {
        return RePlugin.app();
    }
}
