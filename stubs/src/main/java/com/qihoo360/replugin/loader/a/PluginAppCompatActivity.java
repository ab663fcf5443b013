// Stand-in for the RePlugin plugin library's base AppCompat activity for plugin screens. The
// screens run in the one program, so it is a plain AppCompatActivity.
package com.qihoo360.replugin.loader.a;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the plugin's AppCompat activities.
 */
public class PluginAppCompatActivity extends AppCompatActivity {
}
