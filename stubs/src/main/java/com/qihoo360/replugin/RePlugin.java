// Stand-in for the RePlugin plugin framework's RePlugin entry (host side, also called from plugin
// code). Here the plugin's classes are part of the one program and run in its process: a plugin
// intent is an explicit intent for the class in this package, starting it starts that class, and
// install only reads the plugin file's package name and version and keeps them in memory.
package com.qihoo360.replugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qihoo360.replugin.model.PluginInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plugin registry of the one program: installed plugin infos, which plugin each component was
 * asked for, and which plugins were started.
 */
public class RePlugin {

    /** Infos by plugin name: installed ones, and the program itself once one of its plugins runs. */
    private static final Map<String, PluginInfo> PLUGINS = new ConcurrentHashMap<>();
    /** Plugin name by component class name, filled by createIntent and createComponentName. */
    private static final Map<String, String> COMPONENTS = new ConcurrentHashMap<>();
    /** Names of the plugins started in this process. */
    private static final Map<String, Boolean> RUNNING = new ConcurrentHashMap<>();

    /**
     * Null: the code runs as one program, not as a plugin inside a host.
     */
    public static Context getHostContext() {
        return null;
    }

    /**
     * Reads the package name and version code of the plugin file and records them as the
     * installed plugin. Returns null when the file is no package that can be read.
     */
    public static PluginInfo install(String path) {
        Context app = app();
        if (app == null || path == null) {
            return null;
        }
        PackageInfo archive = app.getPackageManager().getPackageArchiveInfo(path, 0);
        if (archive == null || archive.packageName == null) {
            return null;
        }
        PluginInfo info = new PluginInfo(archive.packageName, archive.versionCode);
        PluginInfo old = PLUGINS.get(info.getName());
        if (old != null && old.isUsed()) {
            info.setUsed(true);
        }
        PLUGINS.put(info.getName(), info);
        return info;
    }

    /**
     * The plugin's classes are already in this process; true when the plugin is installed.
     */
    public static boolean preload(PluginInfo pluginInfo) {
        return pluginInfo != null && PLUGINS.containsKey(pluginInfo.getName());
    }

    /**
     * The installed or running plugin's info, or null when the name is unknown.
     */
    public static PluginInfo getPluginInfo(String pluginName) {
        return pluginName == null ? null : PLUGINS.get(pluginName);
    }

    public static boolean isPluginRunning(String pluginName) {
        return pluginName != null && RUNNING.containsKey(pluginName);
    }

    /**
     * The component of the class in this program's package.
     */
    public static ComponentName createComponentName(String pluginName, String className) {
        Context app = app();
        COMPONENTS.put(className, pluginName);
        return new ComponentName(app != null ? app.getPackageName() : pluginName, className);
    }

    /**
     * An explicit intent for the class in this program's package.
     */
    public static Intent createIntent(String pluginName, String className) {
        return new Intent().setComponent(createComponentName(pluginName, className));
    }

    /**
     * Starts the activity of the intent; a context that is no activity starts it in a new task.
     * Returns false when no such activity is declared.
     */
    public static boolean startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        ComponentName component = intent.getComponent();
        if (component != null && COMPONENTS.containsKey(component.getClassName())) {
            markRunning(COMPONENTS.get(component.getClassName()));
        }
        return true;
    }

    /**
     * The plugin's context, which is the program's own application.
     */
    public static Context fetchContext(String pluginName) {
        Context app = app();
        if (app != null) {
            markRunning(pluginName);
        }
        return app;
    }

    /**
     * Records the plugin as started and used. A plugin that was never installed is the program
     * itself, so its version is the program's version code.
     */
    private static void markRunning(String pluginName) {
        RUNNING.put(pluginName, Boolean.TRUE);
        PluginInfo info = PLUGINS.get(pluginName);
        if (info == null) {
            info = new PluginInfo(pluginName, ownVersionCode());
            PLUGINS.put(pluginName, info);
        }
        info.setUsed(true);
    }

    private static int ownVersionCode() {
        Context app = app();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * The program's application, looked up without a context, or null before it exists.
     */
    static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
