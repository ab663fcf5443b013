// Stand-in for the RePlugin plugin library's base activity for plugin screens. The screens run in
// the one program, so it is a plain Activity.
package com.qihoo360.replugin.loader.a;

import android.app.Activity;

/**
 * Base of the plugin's plain activities.
 */
public class PluginActivity extends Activity {
}
