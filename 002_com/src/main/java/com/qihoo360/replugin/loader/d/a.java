/*
 * Keeps a MethodInvoker for stopSelf(Service) on a class resolved through a given ClassLoader; e
 * builds it and replaces any earlier one, so e must run first.
 */
package com.qihoo360.replugin.loader.d;

import android.app.Service;

import com.qihoo360.replugin.MethodInvoker;

public class a {
    public static class a_2 {
        // reflective call to the host's PluginServiceClient.stopSelf(Service)
        private static MethodInvoker Nw;

        public static void e(ClassLoader loader) {
            Nw = new MethodInvoker(loader, "com.qihoo360.loader2.mgr.PluginServiceClient", "stopSelf", new Class[]{Service.class});
        }
    }
}
