package com.obreno.salesman.host;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obreno.salesman.host.utils.RestartAPPTool;

/**
 * Tells the user that a plugin update was installed and offers to restart the app; a forced
 * update allows no later. Also holds the update state that PluginUpdateManager reads.
 */
public class PluginUpdateActivity extends Activity {

    private static final String EXTRA_IS_FORCE = "isForce";

    /** An update is being downloaded and installed. */
    public static boolean isDownloading;
    /** An update is installed and waits for the app to restart. */
    public static boolean waitRestart;
    /** What the update brings, from the update configuration. */
    public static String updateDesc;

    public static void start(Context context, boolean isForce) {
        waitRestart = true;
        Intent intent = new Intent(context, PluginUpdateActivity.class);
        intent.putExtra(EXTRA_IS_FORCE, isForce);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isForce = getIntent().getBooleanExtra(EXTRA_IS_FORCE, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("更新完成")
                .setMessage(TextUtils.isEmpty(updateDesc) ? "新版本已安装，重启应用后生效" : updateDesc)
                .setCancelable(false)
                .setPositiveButton("立即重启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RestartAPPTool.killAll(PluginUpdateActivity.this);
                    }
                });
        if (!isForce) {
            builder.setNegativeButton("稍后", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }
        builder.show();
    }
}
