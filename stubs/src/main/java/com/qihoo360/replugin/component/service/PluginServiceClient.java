// Stand-in for the RePlugin plugin framework's PluginServiceClient. The plugin's services are part
// of the one program, so a service is started directly.
package com.qihoo360.replugin.component.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Starts plugin services as the program's own services.
 */
public class PluginServiceClient {

    public static ComponentName startService(Context context, Intent intent) {
        return context.startService(intent);
    }
}
