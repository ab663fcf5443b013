package com.obreno.salesman.host;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.obreno.salesman.host.pluginmgr.PluginUpdateManager;
import com.obreno.salesman.host.utils.U;

/**
 * The host's start screen: checks for plugin updates, installs them, then opens the login
 * screen.
 */
public class SplashActivity extends Activity {

    private TextView tvStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvStatus = new TextView(this);
        tvStatus.setGravity(Gravity.CENTER);
        tvStatus.setText("正在检查更新…");
        setContentView(tvStatus);
        PluginUpdateManager.checkUpdate(this, new PluginUpdateManager.OnUpdateCallback() {
            @Override
            public void onComplete(boolean result) {
                U.openPlugin(SplashActivity.this);
                finish();
            }

            @Override
            public void onUpdate(final int totalSize, final int current, final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvStatus.setText(String.format("正在更新插件 %d/%d：%d%%", current, totalSize, progress));
                    }
                });
            }
        });
    }
}
