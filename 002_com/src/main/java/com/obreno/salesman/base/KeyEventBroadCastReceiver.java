package com.obreno.salesman.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the home and recent-apps keys (the system's close-dialogs broadcast) to the scan screen
 * that listens.
 */
public class KeyEventBroadCastReceiver extends BroadcastReceiver {
    private keyEventListener keyEventListener;

    public interface keyEventListener {
        void home();

        void menu();
    }

    public void setKeyEventListener(keyEventListener listener) {
        this.keyEventListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (keyEventListener == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason)) {
            keyEventListener.home();
        } else if ("recentapps".equals(reason)) {
            keyEventListener.menu();
        }
    }
}
